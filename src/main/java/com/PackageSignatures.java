/*
 * Computes SHA-256 digests of an installed package's signing certificates and checks them against
 * a TokenContents identity. createStrategy picks a SigningInfo-based strategy on API 28 and later,
 * and a PackageInfo.signatures one before that. Both strategies reject a package-name mismatch
 * before querying PackageManager. The static entry points turn an unknown package into null from
 * getSignatures and false from verifySignatures.
 */
package com;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public abstract class PackageSignatures {
    public static byte[] sha256Of(Signature signature) {
        try {
            // Yields null when no MessageDigest provider answers to this algorithm name, so every
            // caller has to handle a null digest.
            return MessageDigest.getInstance("SHA256").digest(signature.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static List getSignatures(String packageName, PackageManager packageManager) {
        try {
            return createStrategy().getSignatures(packageName, packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean verifySignatures(String packageName, PackageManager packageManager, TokenContents referenceIdentity) {
        try {
            return createStrategy().matchesSignatures(packageName, packageManager, referenceIdentity);
        } catch (IOException | PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static SignatureStrategy createStrategy() {
        // GET_SIGNING_CERTIFICATES and SigningInfo exist only from API 28, so older devices must
        // read the legacy signatures field.
        return (Build.VERSION.SDK_INT >= 28) ? new ModernSignatureStrategy() : new LegacySignatureStrategy();
    }




    public static class LegacySignatureStrategy implements SignatureStrategy {

        @Override
        public List getSignatures(String packageName, PackageManager packageManager) throws PackageManager.NameNotFoundException {
            PackageInfo info =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            List signatures = new ArrayList(info.signatures.length);
            for (Signature signature : info.signatures) {
                byte[] signatureSha256 = sha256Of(signature);
                // A single failed digest voids the whole result, so matchesSignatures sees null
                // and reports no match.
                if (signatureSha256 == null) {
                    return null;
                }
                signatures.add(signatureSha256);
            }
            return signatures;
        }

        @Override
        public boolean matchesSignatures(String packageName, PackageManager packageManager, TokenContents referenceIdentity)
                throws PackageManager.NameNotFoundException, IOException {
            // Checked first so that a mismatched name never reaches PackageManager or throws
            // NameNotFoundException.
            if (!packageName.equals(referenceIdentity.getPackageName())) {
                return false;
            }

            List signatures = getSignatures(packageName, packageManager);
            if (signatures == null) {
                return false;
            }

            TokenContents actualIdentity =
                    TokenContents.create(packageName, signatures);
            // Equality is delegated to TokenContents, built here from the same package name and
            // the freshly computed digests.
            return referenceIdentity.equals(actualIdentity);
        }
    }


    public static class ModernSignatureStrategy implements SignatureStrategy {

        @Override
        public List getSignatures(String packageName, PackageManager packageManager) throws PackageManager.NameNotFoundException {
            PackageInfo info =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);

            List signatures = new ArrayList();
            SigningInfo signingInfo = info.signingInfo;
            // With several current signers, every one is digested; otherwise only the first entry
            // of the signing-certificate history is used.
            if (signingInfo.hasMultipleSigners()) {
                for (Signature signature : signingInfo.getApkContentsSigners()) {
                    signatures.add(sha256Of(signature));
                }
            } else {
                Signature[] history = signingInfo.getSigningCertificateHistory();
                signatures.add(sha256Of(history[0]));
            }
            return signatures;
        }

        @Override
        public boolean matchesSignatures(String packageName, PackageManager packageManager, TokenContents referenceIdentity)
                throws PackageManager.NameNotFoundException, IOException {
            if (!referenceIdentity.getPackageName().equals(packageName)) {
                return false;
            }

            List liveSignatures = getSignatures(packageName, packageManager);
            if (liveSignatures == null) {
                return false;
            }

            // With exactly one live digest, the platform decides: hasSigningCertificate is asked
            // about the reference's first fingerprint as SHA-256 bytes, and the live digest itself
            // is not compared.
            if (liveSignatures.size() == 1) {
                return packageManager.hasSigningCertificate(
                        packageName, referenceIdentity.getFingerprint(0), PackageManager.CERT_INPUT_SHA256);
            }

            // With several signers, the full list must match, compared through TokenContents
            // equality.
            TokenContents liveIdentity =
                    TokenContents.create(packageName, liveSignatures);
            return referenceIdentity.equals(liveIdentity);
        }
    }

    /**
     * getSignatures returns SHA-256 digests as byte arrays in a raw List. Both methods let
     * NameNotFoundException escape to the static wrappers, which catch it.
     */
    public interface SignatureStrategy {
        List getSignatures(String packageName, PackageManager packageManager)
                throws PackageManager.NameNotFoundException;

        boolean matchesSignatures(String packageName, PackageManager packageManager, TokenContents referenceIdentity)
                throws PackageManager.NameNotFoundException, IOException;
    }
}
