/*
 * Reports which mod loader platform this build targets; getCurrentTarget always returns the fixed
 * string "neoforge".
 */
package architectury_inject_player_animation_library_common_04c262d90bfd4d5895c46dfbf86e99ce_90274b91388348e47932a808f618714c78c1bdb2865af9379b9e3c7510fd543aPlayerAnimationLibCommon116mc1211devjar;

public final class PlatformMethods {
    public static String getCurrentTarget(){
        return "neoforge";
    }
}
