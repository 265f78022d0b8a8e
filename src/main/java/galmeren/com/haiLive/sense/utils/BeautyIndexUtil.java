package galmeren.com.haiLive.sense.utils;

/**
 * Names the beauty parameters that SenseTimeManager keeps in mBeautifyParams. int2String gives the
 * AppConfig key under which the value of an index is stored, a different key for every index.
 */
public class BeautyIndexUtil {

    /**
     * Size of SenseTimeManager.mBeautifyParams: indices 0 to 26.
     */
    public static final int PARAM_COUNT = 27;

    public static String int2String(int index) {
        switch (index) {
            case 0:
                return "beauty_redden";
            case 1:
                return "beauty_smooth";
            case 2:
                return "beauty_whiten";
            case 3:
                return "beauty_enlarge_eye";
            case 4:
                return "beauty_shrink_face";
            case 5:
                return "beauty_small_face";
            case 6:
                return "beauty_contrast";
            case 7:
                return "beauty_saturation";
            case 8:
                return "beauty_dehighlight";
            case 9:
                return "beauty_narrow_face";
            case 26:
                return "beauty_round_eye";
            default:
                return "beauty_param_" + index;
        }
    }
}
