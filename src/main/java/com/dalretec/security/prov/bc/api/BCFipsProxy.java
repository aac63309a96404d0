package com.dalretec.security.prov.bc.api;

import java.security.Provider;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1String;

/** Proxy through which the Bouncy Castle FIPS module is reached. */
public interface BCFipsProxy {
    Provider getBCProvider();
    ASN1BitString subjectPublicKeyInfoGetPublicKeyData(Object spki);
    ASN1String derPrintableStringGetInstance(Object obj);
    boolean fipsStatusIsReady();
    String fipsStatusGetStatusMessage();
}
