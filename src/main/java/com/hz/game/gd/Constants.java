/*
 * Holds one shared table of string codes that callers read by index, so entry order matters.
 */
package com.hz.game.gd;

public class Constants {
    /**
     * Twenty entries: indices 0–5 and 18–19 hold codes, while 6–17 are empty strings.
     */
    public static final String PAYCODES[] = {
            "140001",
            "140002",
            "140003",
            "140004",
            "140005",
            "140006",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "140007",
            "140008",
    };
}
