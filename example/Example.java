/*
 * Prints the FIPS status, then generates an EC key pair with the proxy's provider and prints the
 * public key bits taken from its SubjectPublicKeyInfo. For each command-line argument, it passes
 * the raw string to the key-data call and reports any IllegalArgumentException. It then
 * round-trips the argument through a DER PrintableString and prints the decoded text.
 */
import com.dalretec.security.prov.bc.api.BCFipsProxy;
import com.dalretec.security.prov.bc.fips.impl.BCFipsProxyImpl;
import java.security.KeyPairGenerator;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/** Example: each job of BCFipsProxy, on the arguments. */
public class Example {
    public static void main(String[] args) throws Exception {
        BCFipsProxy proxy = new BCFipsProxyImpl();
        System.out.println("FIPS: " + proxy.fipsStatusIsReady() + " " + proxy.fipsStatusGetStatusMessage());
        System.out.println("EC key data: " + proxy.subjectPublicKeyInfoGetPublicKeyData(SubjectPublicKeyInfo.getInstance(
            KeyPairGenerator.getInstance("EC", proxy.getBCProvider()).generateKeyPair().getPublic().getEncoded())));
        for (String arg : args) {
            try {
                // The result is ignored. Only a refusal is printed, and the loop goes on.
                proxy.subjectPublicKeyInfoGetPublicKeyData(arg);
            } catch (IllegalArgumentException e) {
                System.out.println("refused: " + e.getMessage());
            }
            // The argument is first encoded to DER bytes, so the proxy decodes an encoding rather
            // than receiving an ASN.1 object.
            System.out.println("PrintableString: " + proxy.derPrintableStringGetInstance(new DERPrintableString(arg).getEncoded()).getString());
        }
    }
}
