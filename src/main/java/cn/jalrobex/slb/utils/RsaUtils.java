package cn.jalrobex.slb.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of request signatures with the server's public key, which the app ships as the
 * asset rsa_public_key.pem (X.509, PEM or bare Base64).
 */
public class RsaUtils {

    public static final String PUBLIC_KEY_ASSET = "rsa_public_key.pem";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * data encrypted with the public key (PKCS#1 v1.5, in blocks when longer than one block
     * takes); null when the key is missing or unusable.
     */
    public static byte[] encryptData(byte[] data, Context context) {
        try {
            // The key is reloaded from assets on every call. A missing asset, bad Base64 or wrong
            // key type all give null.
            return encrypt(data, loadPublicKey(context));
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding takes 11 bytes per block. A 2048-bit key gives 256 - 11 = 245 bytes
        // in, 256 bytes out.
        int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // E.g. 300 bytes of data become two blocks, so 512 bytes of output. Empty data skips the
        // loop and gives an empty array.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    static PublicKey loadPublicKey(Context context) throws Exception {
        InputStream in = context.getAssets().open(PUBLIC_KEY_ASSET);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int n;
        try {
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
        // Strips the BEGIN/END armour lines and all whitespace, so a PEM file and bare Base64
        // decode alike.
        String pem = new String(buffer.toByteArray(), "UTF-8")
                .replaceAll("-----[A-Z ]+-----", "")
                .replaceAll("\\s", "");
        byte[] der = Base64.decode(pem, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
