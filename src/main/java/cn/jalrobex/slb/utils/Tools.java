/*
 * Static helpers for an Android app: opening a QQ chat, converting dp to pixels, printing the
 * app's signing-certificate fingerprint, testing a character range, validating 15- or 18-character
 * card numbers, finding an entry's position by value in a map, and setting a left drawable on a
 * TextView. Card numbers go through check, which trims the input and widens 15 characters to 18,
 * then through validate, which tests length, digits, the check character and the embedded birth
 * date. The class keeps no mutable state, and the constants near the end are read only by the
 * card-number methods.
 */
package cn.jalrobex.slb.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalrobex.common.commonutils.ToastUitl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Tools {

    /**
     * When neither known QQ package is installed, this shows a long toast asking for the QQ client
     * and returns. Otherwise it opens the chat through an mqqwpa URI, appending the given number
     * as uin without escaping it.
     */
    public static void chatToQQ(Context context, String qq) {
        if (!isQQClientAvailable(context)) {
            ToastUitl.showLong("请安装QQ客户端!");
            return;
        }
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, so 5, and 10 dp at density 1.5 gives 15.5, cast to 15.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans every installed package for either QQ package name, ignoring case. A null list
        // counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hashes the first signing certificate with SHA-1 and formats each byte as uppercase hex,
     * joined by colons. Any exception is printed and the method returns null.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                // Pads single-digit values so that every byte takes two characters: 0x0A becomes
                // "0A", not "A".
                if (appendString.length() == 1)hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Removes the trailing colon the loop leaves behind, so a 20-byte digest gives 59
            // characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 验证字符串是否是中文
     *
     * @param str
     * @return
     */
    public static boolean checkChinese(String str) {
        // Returns true only when every char lies in [0x4E00, 0x9FA5), with the upper bound
        // excluded. An empty string gives true, and a null string throws on length().
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= 0x4E00 && c < 0x9FA5) {

            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Null gives false. After trimming, a 15-character number is widened to 18 first, and any
     * other length goes straight to validate, where it fails unless it is 18.
     */
    public static boolean check(String cardNumber) {
        if (null == cardNumber) {
            return false;
        }
        cardNumber = cardNumber.trim();
        if (OLD_CARD_NUMBER_LENGTH == cardNumber.length()) {
            cardNumber = contertToNewCardNumber(cardNumber);
        }

        return validate(cardNumber);
    }

    /**
     * Each test is ANDed into validated, so one failure carries through to the end. The tests are:
     * length 18, the first 17 chars are digits, the last char equals the computed check character
     * (only uppercase X matches, not x), and a sound birth date.
     */
    public static boolean validate(String cardNumber) {
        boolean validated = (null != cardNumber);

        if (validated) {
            validated = NEW_CARD_NUMBER_LENGTH == cardNumber.length();
        }

        // Stops before the last character because the check character may be X rather than a
        // digit.
        for (int i = 0; validated && i < cardNumber.length() - 1; i++) {
            char ch = cardNumber.charAt(i);

            validated = validated && ch >= '0' && ch <= '9';
        }

        if (validated) {
            char verifyCode = calculateVerifyCode(cardNumber);
            char inputCode = cardNumber.charAt(17);

            validated = validated && verifyCode == inputCode;
        }

        boolean isvalidDate;
        try {
            // Parses characters 6 to 13 as yyyyMMdd. A null or too-short number makes substring
            // throw, which the catch below turns into false.
            Date date = (new SimpleDateFormat(BIRTH_DATE_FORMAT)).parse(getBirthDayPart(cardNumber));

            isvalidDate = validated && null != date;
            isvalidDate = isvalidDate && date.before(new Date());
            isvalidDate = isvalidDate && date.after(MINIMAL_BIRTH_DATE);
            String strDate1 = getBirthDayPart(cardNumber);
            String strDate2 = (new SimpleDateFormat(BIRTH_DATE_FORMAT)).format(date);
            // The date must lie before now and after MINIMAL_BIRTH_DATE, and it must format back
            // to the same text. That round trip rejects dates the lenient parser rolls over:
            // 20230230 parses to 2 March and formats as 20230302, so it fails.
            if (isvalidDate && strDate1.equals(strDate2)) {
                validated = true;
            } else {
                validated = false;
            }
        } catch (Exception e) {
            validated = false;
        }
        return validated;
    }

    private static String getBirthDayPart(String cardNumber) {
        return cardNumber.substring(6, 14);
    }

    /**
     * Multiplies each of the first 17 digits by its weight, sums the products and indexes
     * VERIFY_CODE by sum mod 11; a sum of 35 gives index 2, which is 'X'. It takes a CharSequence
     * so contertToNewCardNumber can pass its builder before the check character is appended.
     */
    private static char calculateVerifyCode(CharSequence cardNumber) {
        int sum = 0;

        // 只计算前17位
        for (int i = 0; i < 17; i++) {
            char ch = cardNumber.charAt(i);
            sum += (ch - '0') * VERIFY_CODE_WEIGHT[i];
        }

        return VERIFY_CODE[sum % 11];
    }

    /**
     * Inserting "19" after the first six characters turns 15 characters into 17, and the computed
     * check character appended at the end makes 18.
     */
    private static String contertToNewCardNumber(String cardNumber) {
        StringBuilder cardNumberBuilder = new StringBuilder(NEW_CARD_NUMBER_LENGTH);

        cardNumberBuilder.append(cardNumber.substring(0, 6));
        cardNumberBuilder.append("19");
        cardNumberBuilder.append(cardNumber.substring(6));
        cardNumberBuilder.append(calculateVerifyCode(cardNumberBuilder));

        return cardNumberBuilder.toString();
    }

    private static final int NEW_CARD_NUMBER_LENGTH = 18;
    private static final int OLD_CARD_NUMBER_LENGTH = 15;
    private static final String BIRTH_DATE_FORMAT = "yyyyMMdd";
    /**
     * Exclusive lower bound for a parsed birth date in validate.
     */
    private static final Date MINIMAL_BIRTH_DATE = new Date(-2209017600000L);
    /**
     * Indexed by a value mod 11, so this table needs exactly 11 entries. The weight table below
     * needs one weight for each of the 17 leading digits.
     */
    private static final char[] VERIFY_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final int[] VERIFY_CODE_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Returns the iteration position of the first entry whose value equals areaValue, and HashMap
     * iteration order depends on the map's internal layout. A null or empty map, an empty
     * areaValue, or no match all give 0, the same as a match at the first position. An entry with
     * a null value throws.
     */
    public static int getIndexForMap(HashMap<String, String> maps, String areaValue) {
        if (maps == null || maps.size() == 0 || TextUtils.isEmpty(areaValue)) {
            return 0;
        }
        int index = 0;
        Iterator<Map.Entry<String, String>> map_iterator = maps.entrySet().iterator();
        while (map_iterator.hasNext()) {
            Map.Entry<String, String> entry = map_iterator.next();
            String textKey = entry.getValue();
            if (textKey.equals(areaValue)) {
                return index;
            }
            index++;
        }
        return 0;
    }


    /**
     * A res of -1 clears all four compound drawables. Otherwise the drawable is shrunk 5 px in
     * each dimension from its minimum size and placed on the left. setBounds must come first,
     * because setCompoundDrawables draws with the bounds already set.
     */
    public static void setTextDrawable(Context context, int res, TextView textview) {
        if (res == -1) {
            textview.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = context.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 5, drawable.getMinimumHeight() - 5);
        textview.setCompoundDrawables(drawable, null, null, null);
    }

}
