package com.beldavia.common.handle;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.beldavia.common.utils.SecuritySharedPreference;
import com.beldavia.common.utils.StringUitl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 证书管理（单例）：按证书序列号（sn）加密保存证书（base64）及其密码，检测证书，用证书签名。
 * 结果均为页面放在单引号内接收的字符串："0" 成功，"-1" 失败/没有证书；签名结果为 base64（不含单引号）
 */
public class CertHandle {

    private static final String KEY_PASSWORD = "password";
    private static final String KEY_CURRENT_SN = "current_sn";

    private static CertHandle certHandle;

    private final SecuritySharedPreference preference;

    private CertHandle(Context context) {
        preference = new SecuritySharedPreference(context.getApplicationContext(), "beldavia_cert",
                "com.beldavia.cert", Context.MODE_PRIVATE);
    }

    public static synchronized CertHandle getCertInstance(Context context) {
        if (certHandle == null) {
            certHandle = new CertHandle(context);
        }
        return certHandle;
    }

    /**
     * 设置证书密码：作为此后保存的证书的密码，并改为当前证书（最近保存的证书）的密码
     */
    public synchronized String setPassword(String password) {
        if (StringUitl.isBlank(password)) {
            return "-1";
        }
        SharedPreferences.Editor editor = preference.edit().putString(KEY_PASSWORD, password);
        String sn = preference.getString(KEY_CURRENT_SN, "");
        if (!sn.isEmpty()) {
            editor.putString("pwd_" + sn, password);
        }
        return editor.commit() ? "0" : "-1";
    }

    /**
     * 保存 sn 的证书（base64 文本，可带 PEM 头尾），密码为当前设置的密码
     */
    public synchronized String saveCert(String sn, String cert) {
        if (StringUitl.isBlank(sn) || decode(cert) == null) {
            return "-1";
        }
        boolean saved = preference.edit()
                .putString("cert_" + sn, cert)
                .putString("pwd_" + sn, preference.getString(KEY_PASSWORD, ""))
                .putString(KEY_CURRENT_SN, sn)
                .commit();
        return saved ? "0" : "-1";
    }

    /**
     * 检测 sn 的证书："0" 可用；"1" 在 days 天内到期；"2" 已过期或尚未生效；"-1" 没有证书。
     * 证书不是 X.509 证书时只检测是否存在
     */
    public synchronized String checkSn(String sn, int days) {
        byte[] der = StringUitl.isBlank(sn) ? null : decode(preference.getString("cert_" + sn, null));
        if (der == null) {
            return "-1";
        }
        X509Certificate x509;
        try {
            x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (CertificateException | ClassCastException e) {
            return "0";
        }
        long now = System.currentTimeMillis();
        try {
            x509.checkValidity(new Date(now));
        } catch (CertificateException e) {
            return "2";
        }
        return x509.getNotAfter().getTime() - now < days * 24L * 3600L * 1000L ? "1" : "0";
    }

    /**
     * sn 的证书密码，没有时为 ""
     */
    public synchronized String readPassword(String sn) {
        return StringUitl.isBlank(sn) ? "" : preference.getString("pwd_" + sn, "");
    }

    /**
     * 用 sn 的证书签名：HMAC-SHA256(text)，密钥为 SHA-256(证书内容 + 密码)，结果 base64；没有证书时为 "-1"
     */
    public synchronized String sign(String sn, String text) {
        byte[] der = StringUitl.isBlank(sn) ? null : decode(preference.getString("cert_" + sn, null));
        if (der == null || text == null) {
            return "-1";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(der);
            digest.update(readPassword(sn).getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(digest.digest(), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "-1";
        }
    }

    /**
     * 证书文本解码为字节（去掉 PEM 头尾和空白），不是 base64 时为 null
     */
    private static byte[] decode(String cert) {
        if (StringUitl.isBlank(cert)) {
            return null;
        }
        String body = cert.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            byte[] bytes = Base64.decode(body, Base64.DEFAULT);
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
