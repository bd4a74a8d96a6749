/*
 * Encodes text by shifting each character along a fixed alphabet and padding it with two random
 * characters, which triples the length; the output differs on each call.
 */
package cn.jalrobex.slb.utils;

public class EncryptionUtil {
    public static String encode(String text){

        String _result = "";
        for (int i=0; i<text.length(); i++) {
            int c = "PXhw7UT1B0a9kQDKZsjIASmOezxYG4CHo5Jyfg2b8FLpEvRr3WtVnlqMidu6cN".indexOf(text.charAt(i));
            String ch = null;
            if(c == -1) {
                ch = Character.toString(text.charAt(i));
            }else {
                // Characters found in the alphabet move three places with wraparound, so index 60
                // becomes 1; other characters pass through unchanged.
                ch = Character.toString( "PXhw7UT1B0a9kQDKZsjIASmOezxYG4CHo5Jyfg2b8FLpEvRr3WtVnlqMidu6cN".charAt((c + 3) % 62) );
            }
            int r1 = (int) (Math.random()*62);
            int r2 = (int) (Math.random()*62);
            _result += Character.toString( "PXhw7UT1B0a9kQDKZsjIASmOezxYG4CHo5Jyfg2b8FLpEvRr3WtVnlqMidu6cN".charAt(r1) ) + ch + Character.toString( "PXhw7UT1B0a9kQDKZsjIASmOezxYG4CHo5Jyfg2b8FLpEvRr3WtVnlqMidu6cN".charAt(r2) ) ;

        }
        return _result;
    }
}
