package com.alvofen.shwqxszr;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/** The invite server's body: [int length][int op][JSON], length counting op and JSON bytes. */
public class DataTools {
	public static ByteBuffer writeBody(int op, Map<String, String> map) {
		byte[] json = new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8);
		ByteBuffer body = ByteBuffer.allocate(8 + json.length);
		body.putInt(4 + json.length).putInt(op).put(json);
		body.flip();
		return body;
	}

	public static int readBody(ByteBuffer body) {
		return body.getInt();
	}
}
