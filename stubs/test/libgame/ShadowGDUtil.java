/*
 * Stand-in for the native game (libgame.so, the Cocos2d-x C++ library that is not part of this
 * project): a Robolectric shadow of GDUtil's native methods that keeps what the game received.
 */
package libgame;

import com.hz.game.gd.GDUtil;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GDUtil.class)
public class ShadowGDUtil {

	public static int level;
	public static int coins;
	/** The productIds indexes paid for, in order. */
	public static List<Integer> paidIndexes = new ArrayList<Integer>();
	public static boolean suppliesUnlocked;
	public static boolean missionModeUnlocked;

	static {
		reset();
	}

	/** Robolectric does not reset a test-config shadow: each test calls this first. */
	public static void reset() {
		level = 1;
		coins = 0;
		paidIndexes.clear();
		suppliesUnlocked = false;
		missionModeUnlocked = false;
	}

	@Implementation
	protected static int nGetLevel() {
		return level;
	}

	@Implementation
	protected static void nAddCoins(int v) {
		coins += v;
	}

	@Implementation
	protected static void nAddCoinsCrystals(int v) {
		paidIndexes.add(v);
	}

	@Implementation
	protected static void nUnlockSupplies() {
		suppliesUnlocked = true;
	}

	@Implementation
	protected static void nUnlockMissionMode() {
		missionModeUnlocked = true;
	}

	@Implementation
	protected static String gfai() {
		return "";
	}

	@Implementation
	protected static String gai() {
		return "";
	}
}
