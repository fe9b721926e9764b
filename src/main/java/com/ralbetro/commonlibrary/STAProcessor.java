/*
 * Implements a 16-round block cipher over 8-byte blocks with an 8-byte key, for encrypting and
 * decrypting STA data. Encrypt and Decrypt zero-pad the input to a multiple of 8 through
 * FormatRawData. They then process each block on its own with STA_Encrypt_8Byte or
 * STA_Decrypt_8Bytes, so equal input blocks under one key give equal output blocks. Each round
 * combines a key-selected nibble substitution with a fixed 64-bit bit permutation from the static
 * tables, then shifts a working copy of the key by one bit. All working state is local to a call,
 * and the static tables are only read.
 */
package com.ralbetro.commonlibrary;

/**
 *  功能：STA参数处理函数
 */

public class STAProcessor {

    /**
     * Single-bit masks indexed by bit position 0 to 7. The permutation uses them to test a source
     * bit and to set a destination bit.
     */
    private static byte m_sts_bit8_tbl[] = new byte[] {0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, (byte)0x80};
    private static int m_sts_bit16_tbl[] = new int[] {0x0001, 0x0002, 0x0004, 0x0008, 0x0010, 0x0020, 0x0040, 0x0080,
            0x0100, 0x0200, 0x0400, 0x0800, 0x1000, 0x2000, 0x4000, 0x8000, };

    /**
     * Nibble lookup tables. Each entry is below 16, so the shifted high nibble and the low nibble
     * never overlap when the two are added.
     */
    private static byte m_ency_substitution_tbl1[] = new byte[] {0x0e, 0x0a, 0x07, 0x09, 0x0c, 0x03, 0x02, 0x05, 0x0d, 0x00, 0x0f, 0x01, 0x04, 0x08, 0x06, 0x0b};
    private static byte m_ency_substitution_tbl2[] = new byte[] {0x0c, 0x08, 0x02, 0x0d, 0x07, 0x06, 0x01, 0x03, 0x0b, 0x05, 0x09, 0x0f, 0x00, 0x04, 0x0a, 0x0e};
    /**
     * One entry per input bit, ordered from byte 0 bit 0 up to byte 7 bit 7. An entry's value
     * shifted right by 3 picks the destination byte, and its low three bits pick the destination
     * bit. For example, an entry of 19 would send the bit to byte 2, bit 3.
     */
    private static byte m_ency_permutation_Tbl3[] = new byte[] {0x37, 0x2a, 0x0a, 0x12, 0x18, 0x15, 0x2c, 0x23, 0x02, 0x16, 0x38, 0x2b, 0x1b, 0x3a, 0x09, 0x32, 0x06, 0x24,
            0x0c, 0x3d, 0x25, 0x26, 0x35, 0x10, 0x3e, 0x03, 0x07, 0x04, 0x20, 0x14, 0x3f, 0x19, 0x33, 0x34, 0x36,
            0x21, 0x31, 0x13, 0x2e, 0x1d, 0x30, 0x1f, 0x17, 0x1e, 0x29, 0x1c, 0x0d, 0x05, 0x28, 0x3c, 0x27, 0x0b,
            0x0f, 0x11, 0x01, 0x00, 0x39, 0x22, 0x3b, 0x08, 0x2f, 0x0e, 0x2d, 0x1a };

    /**
     * Used by STA_Decrypt_8Bytes in the same way the ency tables are used by STA_Encrypt_8Byte.
     */
    private static byte m_decy_substitution_tbl1[] = new byte[] {0x0c, 0x06, 0x02, 0x07, 0x0d, 0x09, 0x05, 0x04, 0x01, 0x0a, 0x0e, 0x08, 0x00, 0x03, 0x0f, 0x0b};
    private static byte m_decy_substitution_tbl2[] = new byte[] {0x09, 0x0b, 0x06, 0x05, 0x0c, 0x07, 0x0e, 0x02, 0x0d, 0x03, 0x01, 0x0f, 0x04, 0x08, 0x00, 0x0a};
    private static byte m_decy_permutation_Tbl4[] = new byte[] {0x37, 0x36, 0x08, 0x19, 0x1b, 0x2f, 0x10, 0x1a, 0x3b, 0x0e, 0x02, 0x33, 0x12, 0x2e, 0x3d, 0x34,
            0x17, 0x35, 0x03, 0x25, 0x1d, 0x05, 0x09, 0x2a, 0x04, 0x1f, 0x3f, 0x0c, 0x2d, 0x27, 0x2b, 0x29,
            0x1c, 0x23, 0x39, 0x07, 0x11, 0x14, 0x15, 0x32, 0x30, 0x2c, 0x01, 0x0b, 0x06, 0x3e, 0x26, 0x3c,
            0x28, 0x24, 0x0f, 0x20, 0x21, 0x16, 0x22, 0x00, 0x0a, 0x38, 0x0d, 0x3a, 0x31, 0x13, 0x18, 0x1e };



    /* 
    ----------------------------------------------------------------------------
    Function:     FormatRawData
    Description:  格式化原始数据，按8字节补边最后一笔数据8字节边界
    Input:  	  rawdata ：原始数据
    Output:       None
    Return Value: 补齐后的数据，原始数据为空时返回null */
    private static byte[] FormatRawData(byte[] rawdata)
    {
        // When the length is already a multiple of 8, the input array itself is returned uncopied,
        // so callers must not assume they have a separate buffer.
        byte[] destdata = rawdata;
        if(destdata != null && destdata.length >= 1)
        {
            if (destdata.length % 8 != 0)
            {
                // Rounds up to the next multiple of 8. For 13 bytes, 13 / 8 = 1, so (1 + 1) * 8 =
                // 16, and the 3 extra bytes stay zero because new arrays are zero-filled.
                int tempdatalen = (destdata.length / 8 + 1) * 8;
                byte[] tempdata = new byte[tempdatalen];
                System.arraycopy(destdata, 0, tempdata, 0, destdata.length);
                destdata = tempdata;
            }
        }
        else
        {
            // Null or empty input maps to null, which Encrypt and Decrypt treat as failure.
            destdata = null;
        }
        return destdata;
    }


    /*-------------------------------------------------------------------------
	-- Function      :	STA_Encrypt_8Byte
	-- Input         :	key,rawdata,destdata
	-- Output        :	
	-- Return        :	8字节加密结果，参数无效时返回null
	-------------------------------------------------------------------------*/
    private static byte[] STA_Encrypt_8Byte(byte[] key_buf, byte[] rawdata, byte[] destdata)
    {
        byte[] resultdata = null;
        // Only the first 8 bytes of rawdata and key_buf are read. Shorter arrays make the method
        // return null.
        if(rawdata != null && rawdata.length >= 8 && key_buf != null && key_buf.length >= 8)
        {
            byte i = 0,j = 0,a = 0,b = 0;
            byte k = 0;

            // A caller buffer of at least 8 bytes is written in place and returned. Otherwise a
            // new array is made, so callers should use the return value.
            if(destdata == null || destdata.length < 8)
            {
                destdata = new byte[8];
            }

            byte[] data_buf1 = new byte[8];
            byte[] key_buf1 = new byte[8];
            byte data = 0;

            byte[] data_buf = new byte[8];
            // Works on a copy, so the caller's rawdata is never modified.
            System.arraycopy(rawdata, 0, data_buf, 0, 8);


            for(i = 0; i < 8; ++i)
            {
                // The round key starts as the bitwise complement of the key.
                key_buf1[i] = (byte)~(key_buf[i] & 0xFF);
            }
            // Saves the original bytes 0 and 1 before the loop below overwrites them, because
            // bytes 6 and 7 are built from them.
            j = key_buf1[0];
            a = key_buf1[1];
            // rotate the inverted key right by one nibble
            for( i = 0; i < 6; ++i)
            {
                // New byte i takes the high nibble of old byte i+1 as its low nibble, and the low
                // nibble of old byte i+2 as its high nibble. Going upward reads i+1 and i+2 before
                // they are rewritten. The += adds values in disjoint nibbles, so it acts as a
                // bitwise OR.
                key_buf1[i] = (byte)((key_buf1[i+1] & 0xFF) >>> 4 & 0x0f);
                key_buf1[i] += (byte)(key_buf1[i+2]<<4);
            }

            // Bytes 6 and 7 follow the same pattern with indices wrapping around: byte 6 uses old
            // bytes 7 and 0, and byte 7 uses old bytes 0 and 1.
            key_buf1[6] = (byte)((key_buf1[7] & 0xFF) >>> 4 & 0x0f);
            key_buf1[6] += (byte)(j<<4);

            key_buf1[7] = (byte)((j & 0xFF) >>> 4 & 0x0f);
            key_buf1[7] += (byte)(a<<4);


            // Each round substitutes, permutes and then shifts the round key, so round n uses a
            // key shifted n bits from its starting value.
            for(b = 0; b < 16; b++)
            {
                // nibble substitution, table chosen by key bits 3 and 7
                for(i = 0; i < 8; ++i)
                {
                    if( (key_buf1[i] & 8) != 0) //key_buf1[i]bit3
                    data = m_ency_substitution_tbl2[(data_buf[i] & 0x0f)];
                    else
                        data = m_ency_substitution_tbl1[(data_buf[i] & 0x0f)];

                    if( (key_buf1[i] & 0x80) != 0)
                    {
                        // The high nibble goes through its own table, chosen by bit 7, and is
                        // recombined with the low nibble already substituted into data.
                        data_buf[i] = (byte)((m_ency_substitution_tbl2[((data_buf[i] & 0xFF) >>> 4) & 0xf] << 4) + data);
                    }
                    else
                    {
                        data_buf[i] = (byte)((m_ency_substitution_tbl1[((data_buf[i] & 0xFF) >>> 4) & 0xf] << 4) + data);
                    }
                }
                // bit permutation over the 64 data bits
                for(i = 0; i < 8; ++i)
                {
                    // The bytes are copied out and cleared because the permutation builds its
                    // result by ORing bits into a zeroed data_buf.
                    data_buf1[i] = data_buf[i];
                    data_buf[i] = 0;
                }
                // k counts source bits 0 to 63 across both loops and indexes the permutation
                // table.
                k = 0;
                for(i = 0; i < 8; ++i)
                {
                    data = data_buf1[i];
                    for(j = 0; j < 8; ++j)
                    {
                        if( (m_sts_bit8_tbl[j] & data) != 0)
                        {
                            data_buf[((m_ency_permutation_Tbl3[k] & 0xFF) >>> 3) & 0xf] |=  m_sts_bit8_tbl[(m_ency_permutation_Tbl3[k] & 7)];
                        }
                        k++;
                    }
                }

                // rotate the key left by one bit for the next round
                if( (key_buf1[7] & 0x80) != 0)
                {
                    // j carries the top bit of byte 7 into the low bit of byte 0. Reading the key
                    // with byte 0 as least significant, this makes the shift a rotation in which
                    // no bit is lost.
                    j = 1;
                }
                else
                {
                    j = 0;
                }
                for(i = 0; i < 8; ++i)
                {
                    if( (key_buf1[i] & 0x80) != 0)
                    {
                        k = 1;
                    }
                    else
                    {
                        k = 0;
                    }
                    // The byte cast drops the bit shifted out. That bit was saved in k beforehand
                    // and becomes the next byte's low bit.
                    key_buf1[i] = (byte)((key_buf1[i]  << 1)&0xff);
                    key_buf1[i] += j;
                    j = k;
                }
            }


            System.arraycopy(data_buf, 0, destdata, 0, 8);

            resultdata = destdata;
        }

        return resultdata;
    }
/*-------------------------------------------------------------------------
-- Function      :	STA_Encrypt, 对信息进行额外的加密操作。
---							首先拆分信息，判断最后一笔是否满8字节，不足8字节则补0x00，
---							其次以8字节为一组分批进行信息加密。
--- Input         :	key_buf   ： 8字节密码。
--- 								rawdata  ： 原始数据。
--- Output        :	destdata  ： 加密后的信息
--- Return        :	加密后的信息，失败时返回null
------------------------------------------------------------------------- */
    public static byte[] Encrypt(byte[] key_buf, byte[] rawdata, byte[] destdata)
    {
        byte[] resultdata = null;
        // The key must be exactly 8 bytes here, while Decrypt accepts 8 or more.
        if(rawdata != null && rawdata.length >= 1 && key_buf != null && key_buf.length == 8)
        {
            // Either a zero-padded copy or the original array. Its length is the output length, so
            // 13 input bytes give 16 output bytes.
            byte[] encrydata = FormatRawData(rawdata);

            if(encrydata != null && encrydata.length >= 1)
            {
                int encrydatalen = encrydata.length;

                // A caller destdata holding at least the padded length is filled in place.
                // Otherwise a new array is returned.
                if(destdata == null || destdata.length < encrydatalen)
                {
                    destdata = new byte[encrydatalen];
                }

                byte[] tempresult= null;
                for (int ridx = 0; ridx < encrydatalen / 8; ridx++)
                {
                    byte[] tempdata = new byte[8];
                    System.arraycopy(encrydata, ridx * 8, tempdata, 0, 8);
                    // After the first block, tempresult is reused as the output buffer. Each
                    // result is copied into destdata before the next call overwrites it.
                    tempresult = STA_Encrypt_8Byte(key_buf, tempdata, tempresult);

                    // A failed block returns null, but blocks already copied into a
                    // caller-supplied destdata stay written.
                    if(tempresult == null || tempresult.length != 8)
                        return resultdata;

                    System.arraycopy(tempresult, 0, destdata, ridx * 8, tempresult.length);
                }
                resultdata = destdata;
            }
        }
        return resultdata;
    }


    /*-------------------------------------------------------------------------
-- Function      :	STA_Decrypt_8Bytes
-- Input         :	key,rawdata,destdata
-- Output        :	
-- Return        :	8字节解密结果，参数无效时返回null
-------------------------------------------------------------------------*/
    private static byte[] STA_Decrypt_8Bytes(byte[] key_buf, byte[] rawdata, byte[] destdata)
    {
        byte[] resultdata = null;

        // As with encryption, only the first 8 bytes of rawdata and key_buf are read, and shorter
        // arrays give null.
        if(rawdata != null && rawdata.length >= 8 && key_buf != null && key_buf.length >= 8)
        {
            byte i = 0,j = 0,b = 0;
            byte k = 0;

            if(destdata == null || destdata.length < 8)
            {
                destdata = new byte[8];
            }

            byte[] data_buf1 = new byte[8];
            byte[] key_buf1 = new byte[8];
            byte data = 0;

            byte[] data_buf = new byte[8];
            System.arraycopy(rawdata, 0, data_buf, 0, 8);

            for(i = 0; i < 8; ++i)
            {
                // Unlike encryption, the key is used as given, without the complement or the
                // nibble rearrangement.
                key_buf1[i] = key_buf[i];
            }


            // Each round applies the permutation first and the substitution second, the reverse of
            // the order used in encryption.
            for(b = 0; b < 16; b++)
            {
                // inverse bit permutation over the 64 data bits
                for(i = 0; i < 8; ++i)
                {
                    data_buf1[i] = data_buf[i];
                    data_buf[i] = 0;
                }
                // k counts source bits 0 to 63 and indexes m_decy_permutation_Tbl4.
                k = 0;
                for(i = 0; i < 8; ++i)
                {
                    data = data_buf1[i];
                    for(j = 0; j < 8; ++j)
                    {
                        if( (m_sts_bit8_tbl[j] & data) != 0)
                        {
                            data_buf[((m_decy_permutation_Tbl4[k] & 0xFF) >>> 3) & 0xf] |= m_sts_bit8_tbl[(m_decy_permutation_Tbl4[k] & 7)];
                        }
                        k++;
                    }
                }
                // inverse nibble substitution, table chosen by key bits 0 and 4
                for(i = 0; i < 8; ++i)
                {
                    if( (key_buf1[i] & 1) != 0) //key_buf1[i]bit0
                    data = m_decy_substitution_tbl2[(data_buf[i] & 0x0f)];
                    else
                        data = m_decy_substitution_tbl1[(data_buf[i] & 0x0f)];

                    if( (key_buf1[i] & 0x10) != 0)	//key_buf1[i]bit4
                    {
                        data_buf[i] = (byte)((m_decy_substitution_tbl2[((data_buf[i] & 0xFF) >>> 4) & 0xf] << 4) + data);
                    }
                    else
                    {
                        data_buf[i] = (byte)((m_decy_substitution_tbl1[((data_buf[i] & 0xFF) >>> 4) & 0xf] << 4) + data);
                    }
                }
                // key schedule step for the next round, from the last byte down to the first
                if( (key_buf1[0] & 1) != 0)
                {
                    // j holds bit 0 of byte 0, which moves into the top bit of byte 7. With byte 0
                    // as least significant, the 64-bit key rotates right by one bit.
                    j = (byte) 128;
                }
                else
                {
                    j = 0;
                }
                // Counts down from 7 and exits through the check at the end of the body once i
                // reaches 0. Each byte's low bit, saved in k, becomes the top bit of the next
                // lower byte.
                for(i = 7; ; --i)
                {
                    if( (key_buf1[i] & 1) != 0)
                    {
                        k = (byte) 128;
                    }
                    else
                    {
                        k = 0;
                    }
                    // Masking with 0xFF before the shift keeps the sign bit of a negative byte
                    // from shifting in as ones.
                    key_buf1[i] = (byte)(((key_buf1[i] & 0xFF) >>> 1) & 0x7f);
                    key_buf1[i] += j;
                    j = k;
                    if(i <= 0)
                        break;
                }
            }


            System.arraycopy(data_buf, 0, destdata, 0, 8);

            resultdata = destdata;
        }

        return  resultdata;
    }


/*-------------------------------------------------------------------------
-- Function      : STA_Decrypt, 对信息进行额外的解密操作。
--- 							首先拆分信息，判断最后一笔是否满8字节，不足8字节则补0x00，
--- 							其次以8字节为一组分批进行信息解密。
--- Input         :	key_buf   ： 8字节密码。
--- 							rawdata   ： 解密前的原始数据。
--- Output        :	destdata  ： 解密后的信息
--- Return        :	解密后的信息，失败时返回null
------------------------------------------------------------------------- */
    public static byte[] Decrypt(byte[] key_buf, byte[] rawdata, byte[] destdata)
    {
        byte[] resultdata = null;
        // Needs at least 8 input bytes. A length that isn't a multiple of 8 is still zero-padded,
        // so the final block is decrypted from input bytes followed by zeros.
        if(rawdata != null && rawdata.length >= 8 && key_buf != null && key_buf.length >= 8)
        {
            byte[] decrydata = FormatRawData(rawdata);

            if(decrydata != null && decrydata.length >= 1)
            {
                int decrydatalen = decrydata.length;

                if(destdata == null || destdata.length < decrydatalen)
                {
                    destdata = new byte[decrydatalen];
                }

                byte[] tempresult= null;
                for (int ridx = 0; ridx < decrydatalen / 8; ridx++)
                {
                    byte[] tempdata = new byte[8];
                    System.arraycopy(decrydata, ridx * 8, tempdata, 0, 8);
                    // Same buffer reuse as in Encrypt: each 8-byte result is copied into destdata
                    // before the next block overwrites tempresult.
                    tempresult = STA_Decrypt_8Bytes(key_buf, tempdata, tempresult);

                    if(tempresult == null || tempresult.length != 8)
                        return resultdata;

                    System.arraycopy(tempresult, 0, destdata, ridx * 8, tempresult.length);
                }
                resultdata = destdata;
            }
        }
        return resultdata;
    }

}
