package com.norvivo.core.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Iterator;

import org.bouncycastle.bcpg.CompressionAlgorithmTags;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.openpgp.PGPCompressedDataGenerator;
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPPublicKeyRingCollection;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.operator.bc.BcKeyFingerprintCalculator;
import org.bouncycastle.openpgp.operator.bc.BcPGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyKeyEncryptionMethodGenerator;

/**
 * OpenPGP encryption of the data files sent to outside parties, with the public key the
 * receiver published.
 */
public class PGPCryptoUtil {

    /**
     * Encrypts a file for the holder of a public key: the file is compressed (ZIP) and
     * encrypted (AES-256, with integrity check) into a binary OpenPGP message.
     *
     * @param publicKeyFile the receiver's public key ring (binary or ASCII armored).
     * @param inputFile the file to encrypt; it is left as it is.
     * @param outputFile the path of the encrypted file to write.
     * @throws IOException when a file cannot be read or written.
     * @throws PGPException when the key file holds no encryption key or encryption fails.
     */
    public void encrypt(String publicKeyFile, File inputFile, String outputFile) throws IOException, PGPException {
        // The key is read first, so a bad key file fails before any output file is created.
        PGPPublicKey key = readEncryptionKey(publicKeyFile);

        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        PGPCompressedDataGenerator compressor = new PGPCompressedDataGenerator(CompressionAlgorithmTags.ZIP);
        // The whole file is compressed in memory and wrapped as binary literal data holding the
        // file name.
        PGPUtil.writeFileToLiteralData(compressor.open(compressed), PGPLiteralData.BINARY, inputFile);
        // Closing the compressor finishes the compressed packet; toByteArray before it would give
        // incomplete bytes.
        compressor.close();
        byte[] bytes = compressed.toByteArray();

        PGPEncryptedDataGenerator encryptor = new PGPEncryptedDataGenerator(
            new BcPGPDataEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256).setWithIntegrityPacket(true).setSecureRandom(new SecureRandom()));
        encryptor.addMethod(new BcPublicKeyKeyEncryptionMethodGenerator(key));
        OutputStream out = new FileOutputStream(outputFile);
        try {
            // Passing the length writes a definite-length packet, so exactly bytes.length bytes
            // must follow.
            OutputStream encrypted = encryptor.open(out, bytes.length);
            encrypted.write(bytes);
            // Closing the encrypted stream writes the integrity packet, so it must come before out
            // is closed.
            encrypted.close();
        } finally {
            out.close();
        }
    }

    /**
     * The first key of the key ring file that can encrypt.
     */
    private PGPPublicKey readEncryptionKey(String publicKeyFile) throws IOException, PGPException {
        // getDecoderStream reads both binary and ASCII armored key files.
        InputStream in = PGPUtil.getDecoderStream(new FileInputStream(publicKeyFile));
        try {
            PGPPublicKeyRingCollection rings = new PGPPublicKeyRingCollection(in, new BcKeyFingerprintCalculator());
            for (Iterator r = rings.getKeyRings(); r.hasNext();) {
                for (Iterator k = ((PGPPublicKeyRing) r.next()).getPublicKeys(); k.hasNext();) {
                    PGPPublicKey key = (PGPPublicKey) k.next();
                    // The first encryption-capable key in file order wins, which can be a subkey
                    // when the primary key only signs.
                    if (key.isEncryptionKey()) {
                        return key;
                    }
                }
            }
        } finally {
            in.close();
        }
        // This is reached only when no key of any ring can encrypt.
        throw new PGPException("No encryption key in " + publicKeyFile);
    }
}
