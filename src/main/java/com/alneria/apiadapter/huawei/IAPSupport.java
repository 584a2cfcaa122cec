/*
 * Checks that a Base64 signature over a string matches the configured in-app payment key, using
 * SHA256withRSA. The key is read once from AppConfig when the class loads, then decoded on each
 * call as a Base64 X.509 public key. doCheck returns true only when verification succeeds; a
 * missing key or any caught exception gives false.
 */
package com.alneria.apiadapter.huawei;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alneria.utility.AppConfig;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * IAP支付服务类
 * 现在仅仅完成了验签证功能
 */
public class IAPSupport {
    private static final String LOG_TAG = "HMS_LOG_CipherUtil";
    private static final String SIGNATURE_ALGORITHM = "SHA256WithRSA";

    /**
     * 应用内支付公钥
     */
    private static final String PUBLIC_KEY = AppConfig.getInstance().getConfigValue("iap_public_key");

    /**
     * 验签证
     *
     * @param content 原文
     * @param sign    签名
     */
    public static boolean doCheck(String content, String sign) {


        boolean verifyPassed = false;
        Log.d(LOG_TAG, "pulicKey=" + PUBLIC_KEY);
        if (PUBLIC_KEY == null || PUBLIC_KEY == "" || TextUtils.isEmpty(PUBLIC_KEY)) {
            Log.e(LOG_TAG, "publicKey is null");
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // Malformed Base64 in the key or the signature throws IllegalArgumentException, which
            // is not caught here and reaches the caller.
            byte[] decodedKey = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            PublicKey publicKeyObj = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
            java.security.Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(publicKeyObj);
            // The content is verified as its UTF-8 bytes, so the caller must pass the exact signed
            // string.
            signature.update(content.getBytes("utf-8"));
            verifyPassed = signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e(LOG_TAG, "doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e(LOG_TAG, "doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e(LOG_TAG, "doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "doCheck UnsupportedEncodingException" + e);
        }
        return verifyPassed;
    }
}
