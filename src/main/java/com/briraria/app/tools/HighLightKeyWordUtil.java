/*
 * Builds SpannableStrings that mark keywords in text. Marks are either a foreground colour on
 * every occurrence or a tag span on the first occurrence only. Tag spans receive a pixel text
 * size, converted here from sp using the system metrics, and a 3 dp value. The many public names
 * route into tags, the colour loop or the two single-tag methods.
 */
package com.briraria.app.tools;

import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.briraria.app.ui.RoundBackgroundColorSpa;
import com.briraria.app.ui.RoundBackgroundGradiantColorSp;

/**
 * Spannable titles. Keywords are either recoloured, or drawn as tags: text of textColors[i] on a
 * rounded block of bgColors[i] for keys[i]. A tag marks the first occurrence of its key;
 * recolouring marks every occurrence. Tags without a size argument are 11sp; the
 * size arguments named in sp are converted here.
 */
public class HighLightKeyWordUtil {

    private static int sp(float sp) {
        // Rounds the same way as DensityUtil: 11 sp at scaledDensity 3 gives 33 px.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private static void tag(SpannableString ss, String key, Object span) {
        // indexOf returns only the first match, so a key gets at most one span. An empty key or a
        // key that does not occur leaves the text unmarked.
        int i = ss.toString().indexOf(key);
        if (!key.isEmpty() && i >= 0) {
            ss.setSpan(span, i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * keys, textColors and bgColors are read by the same index, so both colour arrays need at
     * least keys.length entries.
     */
    private static SpannableString tags(int[] textColors, int[] bgColors, CharSequence text, String[] keys, int textSizePx) {
        SpannableString ss = new SpannableString(text);
        for (int i = 0; i < keys.length; i++) {
            // A gradient whose two stops have the same colour paints a solid fill, which lets the
            // gradient span draw plain-coloured tags.
            LinearGradient solid = new LinearGradient(0, 0, 1, 0, bgColors[i], bgColors[i], Shader.TileMode.CLAMP);
            tag(ss, keys[i], new RoundBackgroundGradiantColorSp(solid, textColors[i], textSizePx, DensityUtil.dp2px(3)));
        }
        return ss;
    }

    public static SpannableString highlightTags(int[] textColors, int[] bgColors, CharSequence text, String[] keys) {
        return tags(textColors, bgColors, text, keys, sp(11));
    }

    public static SpannableString highlightKeywords(int[] textColors, int[] bgColors, String text, String[] keys, int textSizePx) {
        return tags(textColors, bgColors, text, keys, textSizePx);
    }

    public static SpannableString highlightKeywords(int[] textColors, int[] bgColors, String text, String[] keys) {
        return highlightTags(textColors, bgColors, text, keys);
    }

    public static SpannableString highlightKeywordsWithSize(int[] textColors, int[] bgColors, String text, String[] keys, int textSizePx) {
        return tags(textColors, bgColors, text, keys, textSizePx);
    }

    public static SpannableString highlightKeyWords(int[] textColors, int[] bgColors, String text, String[] keys) {
        return highlightTags(textColors, bgColors, text, keys);
    }

    public static SpannableString highlight(int[] textColors, int[] bgColors, String text, String[] keys) {
        return highlightTags(textColors, bgColors, text, keys);
    }

    public static SpannableString getHighLightKeyWord(int[] textColors, int[] bgColors, String text, String[] keys) {
        return highlightTags(textColors, bgColors, text, keys);
    }

    public static SpannableString highlightKeywords(int color, String text, String[] keys) {
        SpannableString ss = new SpannableString(text);
        for (String key : keys) {
            // Each search resumes after the previous match, so matches never overlap: the key "aa"
            // in "aaaa" marks 0–2 and 2–4. An empty key starts at -1 so its loop never runs;
            // indexOf("") would otherwise keep returning the same index forever.
            for (int i = key.isEmpty() ? -1 : text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
                // A new span object is needed for each range, because setting the same object
                // again would move it rather than add a second mark.
                ss.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public static SpannableString highlightKeyword(int color, String text, String key) {
        return highlightKeywords(color, text, new String[]{key});
    }

    public static SpannableString getHighLightKeyWord(int color, String text, String key) {
        return highlightKeywords(color, text, new String[]{key});
    }

    /**
     * The key as a tag filled with the gradient.
     */
    public static SpannableString highlightKeyword(Shader gradient, int textColor, String text, int textSizeSp, String key) {
        SpannableString ss = new SpannableString(text);
        // The cast requires the Shader to be a LinearGradient. textSizeSp is turned into pixels
        // here before the span receives it.
        tag(ss, key, new RoundBackgroundGradiantColorSp((LinearGradient) gradient, textColor, sp(textSizeSp), DensityUtil.dp2px(3)));
        return ss;
    }

    /**
     * The key as an outlined tag: bgColor outline, textColor text.
     */
    public static SpannableString highLightKeyWord(int textColor, int bgColor, String text, int textSizeSp, String key) {
        SpannableString ss = new SpannableString(text);
        // The tag is placed on the first occurrence, as in the gradient version, but uses
        // RoundBackgroundColorSpa with a single background colour.
        tag(ss, key, new RoundBackgroundColorSpa(bgColor, textColor, sp(textSizeSp), DensityUtil.dp2px(3)));
        return ss;
    }
}
