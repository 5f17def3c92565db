/*
 * Form-field checks that read each EditText's trimmed text and test it for emptiness, equality,
 * length or a pattern; several public methods are plain aliases of others.
 */
package com.briraria.app.tools;

import android.widget.EditText;

/**
 * Input checks on EditText content. Emptiness ignores surrounding whitespace.
 */
public class CheckUITextEmpty {
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more. For example, 13812345678
     * matches and 12812345678 does not.
     */
    private static final String PHONE = "^1[3-9]\\d{9}$";
    private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
    /**
     * Either a letter followed by 5 to 19 letters, digits, hyphens or underscores (6 to 20
     * characters in all), or a phone number as above.
     */
    private static final String WECHAT = "^[a-zA-Z][-_a-zA-Z0-9]{5,19}$|" + PHONE;

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isEmpty(EditText editText) {
        return text(editText).isEmpty();
    }

    /**
     * Stops at the first empty field; called with no arguments it returns false.
     */
    public static boolean hasEmpty(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (isEmpty(editText)) return true;
        }
        return false;
    }

    public static boolean isAnyEmpty(EditText... editTexts) {
        return hasEmpty(editTexts);
    }

    public static boolean isSame(EditText first, EditText second) {
        return text(first).equals(text(second));
    }

    public static boolean isPhoneNumber(String phone) {
        // This overload trims the string itself, because its argument may not come through text().
        return phone.trim().matches(PHONE);
    }

    public static boolean isPhoneNumber(EditText editText) {
        return isPhoneNumber(text(editText));
    }

    public static boolean isValidPhone(EditText editText) {
        return isPhoneNumber(text(editText));
    }

    public static boolean isEmail(EditText editText) {
        return text(editText).matches(EMAIL);
    }

    /**
     * An account is a phone number or an email address.
     */
    public static boolean isAccountValid(EditText editText) {
        return isPhoneNumber(editText) || isEmail(editText);
    }

    public static boolean isValidPassword(EditText editText) {
        // Only the length is checked, after trimming, so "12345 " is too short.
        return text(editText).length() >= 6;
    }

    /**
     * Each field needs at least 2 characters after trimming; called with no arguments it returns
     * true.
     */
    public static boolean isLengthEnough(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (text(editText).length() < 2) return false;
        }
        return true;
    }

    public static boolean isWechat(EditText editText) {
        return text(editText).matches(WECHAT);
    }
}
