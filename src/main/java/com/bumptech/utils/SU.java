package com.bumptech.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** The app's signature check: is the installed app signed with the expected certificate? */
public class SU {
    /** True only when a signing certificate's SHA-256, in hex, is the expected one. */
    public static boolean iASWC(Context context, String expectedSha256) {
        try {
            // The package's own signing certificates; having none counts as a failed check.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                // A fresh digest per certificate; any single match is enough.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    // Two uppercase hex digits per byte, compared ignoring case, so the expected
                    // hash may be in either case.
                    hex.append(String.format("%02X", b));
                }
                if (hex.toString().equalsIgnoreCase(expectedSha256)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing package or algorithm, returns false.
            return false;
        }
        return false;
    }
}
