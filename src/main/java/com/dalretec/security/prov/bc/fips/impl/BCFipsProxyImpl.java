/*
 * Adapts Bouncy Castle FIPS classes to the BCFipsProxy interface, so callers reach a provider
 * instance, public key bits, printable strings and module status through plain Object parameters.
 * Each public method delegates straight to one library call. The only shared state is a static
 * message prefix, built at class load by st and unmask and used in the type-mismatch error.
 */
package com.dalretec.security.prov.bc.fips.impl;

import com.dalretec.security.prov.bc.api.BCFipsProxy;

import java.security.Provider;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.fips.FipsStatus;
import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;

/**
 * BCFips implementation of BCFipsProxy.
 */
public class BCFipsProxyImpl implements BCFipsProxy {
    // masked message prefix, unmasked once at class load
    private static final String errorPrefix = unmask( st("") );

    @Override
    public Provider getBCProvider() {
        // A new provider object is created on every call, so callers must register or cache it
        // themselves.
        return new BouncyCastleFipsProvider();
    }

    @Override
    public ASN1BitString subjectPublicKeyInfoGetPublicKeyData(Object spki) {
        // A null argument fails this check and then throws NullPointerException at spki.getClass()
        // rather than IllegalArgumentException.
        if (spki instanceof SubjectPublicKeyInfo) {
            SubjectPublicKeyInfo subjectPublicKeyInfo = (SubjectPublicKeyInfo) spki;
            return subjectPublicKeyInfo.getPublicKeyData();
        }
        throw new IllegalArgumentException(errorPrefix + spki.getClass().getName());
    }

    @Override
    public ASN1String derPrintableStringGetInstance(Object obj) {
        return DERPrintableString.getInstance(obj);
    }

    @Override
    public boolean fipsStatusIsReady() {
        return FipsStatus.isReady();
    }

    @Override
    public String fipsStatusGetStatusMessage() {
        return FipsStatus.getStatusMessage();
    }

    private static char[] st(String s) {
        final char[] in = s.toCharArray();
        // Only a one-character input has its single char XORed with 7; longer or empty inputs pass
        // through unchanged.
        if (in.length == 1) {
            in[0] ^= 7;
        }
        return in;
    }

    private static String unmask(char[] in) {
        final StringBuilder sb = new StringBuilder(in.length);
        for (int i = 0, inLength = in.length; i < inLength; i++) {
            // Each char is XORed with a key picked by its index modulo 7, so the seven keys repeat
            // every seven characters; applying the same XOR again restores the input.
            final char c = (char) (in[i] ^ (i % 7 == 0 ? 39 :
                       i % 7 == 1 ? 19 :
                       i % 7 == 2 ? 118 :
                       i % 7 == 3 ? 15 :
                       i % 7 == 4 ? 108 :
                       i % 7 == 5 ? 117 : 7));
            sb.append(c);
        }
        // Interning returns the pooled instance for this string value.
        return sb.toString().intern();
    }
}
