/*
 * Converts Thrift objects to and from bytes with the binary protocol, and packs boolean conditions
 * into small bit-flag shorts. Serialization swallows TException and returns null. Deserialization
 * fills an object the caller supplies and passes failures on as TException.
 */
package com.xiaomi.xmpush.thrift;

import android.content.Context;

import com.xiaomi.push.service.bh;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;

public class aq {
	public static <T extends TBase<T, ?>> byte[] a(T base) {
		byte[] bt = null;
		if (base == null) {
			return bt;
		}
		try {
			TSerializer serializer = new TSerializer(new TBinaryProtocol.Factory());
			return serializer.serialize(base);
		} catch (TException e) {
			com.xiaomi.channel.commonutils.b.c.a("convertThriftObjectToBytes catch TException.", e);
		}
		return bt;
	}

	/**
	 * Strict read and write are on, and the message length is passed to the protocol factory as a
	 * size limit; null bytes are rejected before any parsing.
	 */
	public static <T extends TBase<T, ?>> void a(T base, byte[] msgBytes)
			throws TException {
		if (msgBytes == null) {
			throw new TException("the message byte is empty.");
		}
		TDeserializer deserializer = new TDeserializer(new TBinaryProtocol.Factory(true, true, msgBytes.length, -1));
		deserializer.deserialize(base, msgBytes);
	}

	/**
	 * Sums independent flag values: whatever b.d(...).a() yields, plus 4, 8 and 16 for the three
	 * checks. Example: a() of 1, both e checks true and bh false gives 1+4+8 = 13.
	 */
	public static short a(Context context, ab message) {
		short s = 0;
		s = (short) (s + com.xiaomi.channel.commonutils.android.b.d(context, message.f).a());
		if (com.xiaomi.channel.commonutils.c.e.b(context))
			s = (short) (s + 4);
		if (com.xiaomi.channel.commonutils.c.e.a(context))
			s = (short) (s + 8);
		if (bh.a(context, message))
			s = (short) (s + 16);
		return s;
	}

	/**
	 * Packs three booleans into the low three bits, e.g. (true, false, true) gives 4+1 = 5.
	 */
	public static short a(boolean bit2, boolean bit1, boolean bit0) {
		short bits = 0;
		if (bit2) {
			bits = (short) (bits + 4);
		}
		if (bit1) {
			bits = (short) (bits + 2);
		}
		if (bit0) {
			bits = (short) (bits + 1);
		}
		return bits;
	}
}
