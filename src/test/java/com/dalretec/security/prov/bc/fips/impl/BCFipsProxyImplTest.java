/*
 * Checks the proxy against known values: a SHA-256 digest from its provider, EC public key bits
 * against the uncompressed point, PrintableString decoding, and FIPS status. JUnit 4 creates a
 * fresh test instance per method, so each test gets its own proxy from the field.
 */
package com.dalretec.security.prov.bc.fips.impl;

import static org.junit.Assert.*;

import com.dalretec.security.prov.bc.api.BCFipsProxy;
import java.math.BigInteger;
import java.security.*;
import java.security.interfaces.ECPublicKey;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.junit.Test;

public class BCFipsProxyImplTest {
    private final BCFipsProxy proxy = new BCFipsProxyImpl();

    @Test
    public void providerDigests() throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256", proxy.getBCProvider()).digest("abc".getBytes());
        // This is the standard SHA-256 vector for "abc". Comparing through toString(16) works only
        // because the first byte, 0xba, is nonzero, so no leading zero is dropped.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", new BigInteger(1, d).toString(16));
    }

    @Test
    public void publicKeyData() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC", proxy.getBCProvider());
        kpg.initialize(256);
        ECPublicKey key = (ECPublicKey) kpg.generateKeyPair().getPublic();
        byte[] bits = proxy.subjectPublicKeyInfoGetPublicKeyData(SubjectPublicKeyInfo.getInstance(key.getEncoded())).getOctets();
        // Rebuilds the uncompressed point 0x04 || X || Y as one number, with X and Y in 32-byte
        // fields. Coordinates on a 256-bit curve stay below 2^256, so shifting by 256 keeps the
        // fields apart.
        BigInteger w = BigInteger.valueOf(4).shiftLeft(256).add(key.getW().getAffineX()).shiftLeft(256);
        assertEquals(w.add(key.getW().getAffineY()), new BigInteger(1, bits));
        // The refusal message must end with the rejected argument's class name.
        assertTrue(assertThrows(IllegalArgumentException.class,
            () -> proxy.subjectPublicKeyInfoGetPublicKeyData("x")).getMessage().endsWith("java.lang.String"));
    }

    @Test
    public void printableString() throws Exception {
        assertEquals("Hi", proxy.derPrintableStringGetInstance(new DERPrintableString("Hi").getEncoded()).getString());
        // A plain Object is neither encoded bytes nor an ASN.1 value, so it is rejected.
        assertThrows(IllegalArgumentException.class, () -> proxy.derPrintableStringGetInstance(new Object()));
    }

    @Test
    public void fipsStatus() {
        assertTrue(proxy.fipsStatusIsReady());
        assertEquals("READY", proxy.fipsStatusGetStatusMessage());
    }
}
