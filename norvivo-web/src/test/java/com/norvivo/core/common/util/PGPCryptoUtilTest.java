/*
 * Encrypts a file with PGPCryptoUtil.encrypt, then opens it again with Bouncy Castle directly. The
 * test first generates a throwaway RSA key pair and writes only its public half to a key file for
 * encrypt to read. The encrypted output must nest a list of encrypted data, holding compressed
 * data, holding literal data. The literal bytes are decrypted with the private half and compared
 * with the original text, including its CRLF line ending.
 */
package com.norvivo.core.common.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyEncryptedData;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.bc.BcPGPKeyPair;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyDataDecryptorFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The PGP variant of the HR data file download: the receiver's private key opens the file. */
public class PGPCryptoUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void encryptsForTheKeyHolder() throws Exception {
        RSAKeyPairGenerator generator = new RSAKeyPairGenerator();
        // Public exponent 65537 with a 1024-bit modulus and certainty 12 keeps key generation
        // quick; the key lives only inside this test.
        generator.init(new RSAKeyGenerationParameters(BigInteger.valueOf(0x10001), new SecureRandom(), 1024, 12));
        BcPGPKeyPair keyPair = new BcPGPKeyPair(PGPPublicKey.RSA_GENERAL, generator.generateKeyPair(), new Date());
        File keyFile = dir.newFile("receiver.gpg");
        FileUtils.writeByteArrayToFile(keyFile, keyPair.getPublicKey().getEncoded());
        File plain = dir.newFile("paycard.txt");
        FileUtils.writeStringToFile(plain, "E123|100.00\r\n");
        // The output file is not created beforehand; encrypt receives only its path.
        File encrypted = new File(plain.getPath() + ".pgp");

        new PGPCryptoUtil().encrypt(keyFile.getPath(), plain, encrypted.getPath());

        // getDecoderStream accepts both armored and binary input, so this check does not depend on
        // which of the two forms encrypt writes.
        PGPEncryptedDataList list = (PGPEncryptedDataList) new BcPGPObjectFactory(PGPUtil.getDecoderStream(new FileInputStream(encrypted))).nextObject();
        PGPPublicKeyEncryptedData data = (PGPPublicKeyEncryptedData) list.get(0);
        PGPCompressedData compressed = (PGPCompressedData) new BcPGPObjectFactory(data.getDataStream(new BcPublicKeyDataDecryptorFactory(keyPair.getPrivateKey()))).nextObject();
        PGPLiteralData literal = (PGPLiteralData) new BcPGPObjectFactory(compressed.getDataStream()).nextObject();
        assertEquals("E123|100.00\r\n", IOUtils.toString(literal.getInputStream()));
    }
}
