/*
 * Stand-in for supernova-emoji-library's EmojIconActions (not served here): makes the emoji button
 * toggle a row of emoji at the bottom of the root view. While the row shows, the keyboard is
 * hidden and the button shows the keyboard icon; a tapped emoji goes into the edit text at the
 * cursor. Tapping the button again removes the row, brings the keyboard back and shows the smiley
 * icon.
 */
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {

    private static final int[] EMOJI = {
            0x1F600, 0x1F602, 0x1F60A, 0x1F60D, 0x1F618, 0x1F61C, 0x1F60E, 0x1F622,
            0x1F62D, 0x1F621, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F339,
    };

    private final Context mContext;
    private final ViewGroup mRootView;
    private final EmojiconEditText mEditText;
    private final ImageView mEmojiButton;
    private int mKeyboardIcon;
    private int mSmileyIcon;
    private View mEmojiRow;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        mContext = context;
        mRootView = (ViewGroup) rootView;
        mEditText = editText;
        mEmojiButton = emojiButton;
    }

    public void setIconsIds(int keyboardIcon, int smileyIcon) {
        mKeyboardIcon = keyboardIcon;
        mSmileyIcon = smileyIcon;
    }

    /** Makes the emoji button toggle the emoji row. */
    public void ShowEmojIcon() {
        mEmojiButton.setImageResource(mSmileyIcon);
        mEmojiButton.setOnClickListener(v -> {
            if (mEmojiRow == null) {
                showRow();
            } else {
                hideRow();
            }
        });
    }

    private void showRow() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                mContext.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(mContext);
        for (int codePoint : EMOJI) {
            final String emoji = new String(Character.toChars(codePoint));
            TextView key = new TextView(mContext);
            key.setText(emoji);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            key.setGravity(Gravity.CENTER);
            key.setOnClickListener(v -> {
                int start = Math.max(mEditText.getSelectionStart(), 0);
                int end = Math.max(mEditText.getSelectionEnd(), 0);
                mEditText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
            });
            row.addView(key, new LinearLayout.LayoutParams(size, size));
        }
        HorizontalScrollView scroller = new HorizontalScrollView(mContext);
        scroller.addView(row);
        mRootView.addView(scroller, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mEmojiRow = scroller;
        mEmojiButton.setImageResource(mKeyboardIcon);
    }

    private void hideRow() {
        mRootView.removeView(mEmojiRow);
        mEmojiRow = null;
        mEmojiButton.setImageResource(mSmileyIcon);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
