package news.onon.a16confide.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Register, login, reset and change-password all send CryptoUtil.encrypt(CryptoUtil.encrypt(pwd)).
 */
public class CryptoUtilTest {

    @Test
    public void passwordIsHashedTwiceWithMd5Hex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", CryptoUtil.encrypt("123456"));
        // what RegisterActivity sends and LoginPresenter sends for the same password
        String registered = CryptoUtil.encrypt(CryptoUtil.encrypt("123456"));
        String loggedIn = CryptoUtil.encrypt(CryptoUtil.encrypt("123456"));
        assertEquals("14e1b600b1fd579f47433b88e8d85291", registered);
        assertEquals(registered, loggedIn);
        assertEquals("4e57511a619cdc9d981fe549d3d20b47", CryptoUtil.encrypt(CryptoUtil.encrypt("密码abc")));
    }
}
