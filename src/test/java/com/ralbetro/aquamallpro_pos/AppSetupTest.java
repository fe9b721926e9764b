/*
 * Robolectric test that the application class starts and that both protocol classes can encrypt a
 * password and decrypt it back.
 */
package com.ralbetro.aquamallpro_pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonlibrary.RemotePayProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetupTest {

    @Test
    public void applicationSetsUpEncryptionForPasswords() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof STSInfraredApp);
        String password = "secret-password-1234";
        String hex = RemotePayProtocol.encrypt(password);
        assertEquals(password, RemotePayProtocol.decrypt(hex));
        // The cipher text must differ from the plain hex encoding of the same bytes.
        assertNotEquals(DataFormatProcessor.bytesToHexString(password.getBytes(), true), hex);
        // 64 hex characters stand for 32 bytes of output.
        assertEquals(64, hex.length());
        // The UI library's own protocol class must round-trip as well.
        String library = com.ralbetro.commonuilibrary.constants.RemotePayProtocol.encrypt(password);
        assertEquals(password, com.ralbetro.commonuilibrary.constants.RemotePayProtocol.decrypt(library));
    }
}
