// Stand-in for the promotion server behind Constant's three links, which can't be had here: a small
// HTTP server on 127.0.0.1 that answers each link's POST with the apps its caller gave for that path.
package day.inc.all.attitude.status;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoServer {

	private final HttpServer http;
	private final Map<String, String[][]> apps = new ConcurrentHashMap<String, String[][]>();

	public PromoServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::answer);
		http.start();
	}

	// Serves these apps ({app name, package name} each) at the path of link; returns link pointed here.
	public String serve(String link, String[]... list) {
		String path = URI.create(link).getPath();
		apps.put(path, list);
		return url(path);
	}

	public void stop() {
		http.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + path;
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if (path.startsWith("/icon/")) {
			body = icon(Integer.parseInt(path.substring(6, path.length() - 4)));
		} else {
			String pid = null;
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String field : form.split("&")) {
				if (field.startsWith("pid=")) {
					pid = URLDecoder.decode(field.substring(4), StandardCharsets.UTF_8);
				}
			}
			body = reply(pid, apps.get(path)).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	// The icon of the n-th app in a list: a solid circle, 64 px, in a hue of its own among nine.
	private byte[] icon(int n) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor(n / 9f, 0.7f, 0.85f));
		g.fillOval(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private String reply(String pid, String[][] list) {
		try {
			JSONObject reply = new JSONObject();
			reply.put("success", pid == null || pid.isEmpty() || list == null ? 0 : 1);
			if (reply.getInt("success") == 1) {
				JSONArray appList = new JSONArray();
				for (String[] app : list) {
					appList.put(new JSONObject().put("app_name", app[0])
							.put("package_name", app[1]).put("icon_url", url("/icon/" + appList.length() + ".png")));
				}
				reply.put("app_list", appList);
			}
			return reply.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
