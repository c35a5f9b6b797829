/*
 * Hex digests and little-endian encoders: each digest byte prints as two lowercase hex digits, so
 * the byte -1 gives "ff", and sha256 hashes the string's UTF-8 bytes.
 */
package app.log

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest

fun sha256(str: String): String {
  return MessageDigest.getInstance("SHA-256").digest(str.toByteArray()).joinToString("") { b ->
    "%02x".format(b) }
}

fun md5(bytes: ByteArray): String  = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { b ->
  "%02x".format(b)
}

/**
 * Little-endian byte order, so 0x01020304 becomes the bytes 04 03 02 01.
 */
@JvmName("intToBytes") fun Int.toBytes(): ByteArray = ByteBuffer.allocate(Int.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(this).array()
/**
 * Two bytes in the same order, so 0x0102 becomes 02 01.
 */
@JvmName("shortToBytes") fun Short.toBytes(): ByteArray = ByteBuffer.allocate(Short.SIZE_BYTES).order(ByteOrder.LITTLE_ENDIAN).putShort(this).array()
