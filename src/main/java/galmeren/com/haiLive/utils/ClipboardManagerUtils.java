/*
 * Copies a string to the system clipboard as plain text.
 */
package galmeren.com.haiLive.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardManagerUtils {
    // 复制内容到剪切板
    public static void cloneString(Context cx,String str){
        ClipboardManager clipboard = (ClipboardManager)
                cx.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is the clip's description, not part of the pasted text.
        ClipData clip = ClipData.newPlainText("Label", str);
        clipboard.setPrimaryClip(clip);
    }
}
