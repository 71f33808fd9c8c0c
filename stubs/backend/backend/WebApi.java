// Stand-in for the app's company backend: H5 app packages (zips built from data/h5/<dir>) and the WMS server (*.wms).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.str;

final class WebApi {

    static final File H5_DIR = new File("stubs/backend/data/h5");

    private WebApi() {
    }

    static void register(BackendServer s) {
        for (JsonElement e : s.records("h5Packages")) {
            JsonObject pkg = e.getAsJsonObject();
            String dir = str(pkg, "dir");
            s.route(str(pkg, "path"), r -> zip(new File(H5_DIR, dir)));
        }
        s.route("/wms/pushRegister.wms", r -> pushRegister(s, r));
        s.route("/wms/passthrough.wms", r -> passThrough(s, r));
    }

    /** The app's package: every file under its folder, at the zip's top level. */
    static byte[] zip(File dir) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, dir, "");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new Exception("no package " + dir);
        }
        for (File f : files) {
            if (f.isDirectory()) {
                add(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    /** {"Req":{"UserName":alias,"Msg":""}}: records the device under the alias. */
    static JsonObject pushRegister(BackendServer s, BackendServer.Request r) {
        JsonObject req = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("Req");
        JsonObject reg = new JsonObject();
        reg.addProperty("userName", str(req, "UserName"));
        reg.addProperty("pin", r.header("Pin"));
        reg.addProperty("app", r.header("App"));
        s.records("wmsPushRegistrations").add(reg);
        JsonObject inner = new JsonObject();
        inner.addProperty("Code", "0");
        inner.addProperty("Message", "注册成功");
        JsonObject out = new JsonObject();
        out.add("", inner);
        return out;
    }

    /** {"Req":{"url","data","httpType"}}: answers as the backend route named by url would, data as its parameters. */
    static Object passThrough(BackendServer s, BackendServer.Request r) throws Exception {
        JsonObject req = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("Req");
        String url = str(req, "url");
        String path = url.replaceFirst("^https?://[^/]+", "");
        BackendServer.Handler h = s.handler(path.contains("?") ? path.substring(0, path.indexOf('?')) : path);
        if (h == null) {
            return "404";
        }
        Map<String, String> params = new HashMap<>();
        String data = str(req, "data");
        if (data != null && data.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(data).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return h.handle(new BackendServer.Request(null, params, data == null ? "" : data));
    }
}
