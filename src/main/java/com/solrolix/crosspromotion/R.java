package com.solrolix.crosspromotion;

public final class R {
    public static final class attr {
        public static final int adjustWidth = 2130772001;
        public static final int aspectRatio = 2130772000;
    }

    public static final class color {
        public static final int translucent = 2131034136;
        public static final int white = 2131034135;
    }

    public static final class drawable {
        public static final int button_close = 2130837504;
        public static final int button_download = 2130837505;
        public static final int button_exit = 2130837506;
        public static final int button_rate = 2130837507;
        public static final int close = 2130837508;
        public static final int featured_frame_bg = 2130837533;
        public static final int featured_frame_close_a = 2130837534;
        public static final int featured_frame_close_b = 2130837535;
        public static final int featured_frame_exit_a = 2130837536;
        public static final int featured_frame_exit_b = 2130837537;
        public static final int featured_frame_game = 2130837538;
        public static final int featured_frame_rate = 2130837539;
        public static final int featured_frame_rate_a = 2130837540;
        public static final int featured_frame_rate_b = 2130837541;
        public static final int offerwall_download_a = 2130837549;
        public static final int offerwall_download_b = 2130837550;
        public static final int self = 2130837553;
    }

    public static final class id {
        public static final int btn_close = 2131099671;
        public static final int btn_exit = 2131099674;
        public static final int btn_url = 2131099673;
        public static final int content_panel = 2131099668;
        public static final int fl_container = 2131099675;
        public static final int img_content = 2131099672;
        public static final int imgv_title = 2131099670;
        public static final int top = 2131099669;
    }

    public static final class layout {
        public static final int cp_dialog = 2130903040;
        public static final int cp_fullscreen = 2130903041;
    }

    public static final class styleable {
        public static final int[] RatioImageView = {2130772000, 2130772001};
        public static final int RatioImageView_adjustWidth = 1;
        public static final int RatioImageView_aspectRatio = 0;
    }
}
