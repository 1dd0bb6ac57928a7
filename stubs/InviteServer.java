/*
 * Stands in for the game's invite server, the one HttpUtil.getInviteData posts invite codes to.
 * Run:  java stubs/InviteServer.java PORT CODES
 * CODES is a text file, one code and its value a line, separated by white space. The game finds
 * the server with -Dinvite.url=http://127.0.0.1:PORT/ (any path answers). Each code answers its
 * value once; a used or unknown code answers 0. Both bodies are DataTools' format:
 * [int length][int op][JSON], length = 4 + JSON bytes, big-endian. Each answer closes its
 * connection, so a client never holds a pooled connection to a server that has since stopped.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteServer {
	public static void main(String[] args) throws Exception {
		Map<String, Integer> codes = new HashMap<>();
		for (String line : Files.readAllLines(Path.of(args[1]))) {
			String[] f = line.trim().split("\\s+");
			if (f.length == 2) codes.put(f[0], Integer.parseInt(f[1]));
		}
		Pattern inviteCode = Pattern.compile("\"inviteCode\"\\s*:\\s*\"([^\"]*)\"");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", ex -> {
			ByteBuffer in = ByteBuffer.wrap(ex.getRequestBody().readAllBytes());
			int len = in.getInt();
			int op = in.getInt();
			Matcher m = inviteCode.matcher(new String(in.array(), 8, len - 4, StandardCharsets.UTF_8));
			Integer value = m.find() ? codes.remove(m.group(1)) : null;
			byte[] json = ("{\"data\":" + (value == null ? 0 : value) + "}").getBytes(StandardCharsets.UTF_8);
			ByteBuffer out = ByteBuffer.allocate(8 + json.length).putInt(4 + json.length).putInt(op).put(json);
			ex.getResponseHeaders().set("Connection", "close");
			ex.sendResponseHeaders(200, out.capacity());
			ex.getResponseBody().write(out.array());
			ex.close();
		});
		server.start();
		System.out.println("invite server on http://127.0.0.1:" + args[0] + "/");
	}
}
