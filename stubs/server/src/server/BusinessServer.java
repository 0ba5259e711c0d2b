// Stand-in for the business server (and the platform's update check) that the app talks to:
// JDK HttpServer + gson, state in memory, seeded from data/seed.json. Not part of the app.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

public class BusinessServer {
	static final Charset UTF8 = StandardCharsets.UTF_8;
	/** Status → ProjectStatus code; "030201" is finished and can be rated. */
	static final Map<String, String> CODES = Map.of("编辑中", "010100", "网上预审退回", "010200",
			"已提交", "020100", "审批中", "020200", "已办结", "030201");
	static final String[] CLASS_KEYS = {"TASKCLASS_FORPERSION", "TASKCLASS_FORCOMPANY", "LIFECYCLE_FORPERSION",
			"LIFECYCLE_FORCOMPANY", "APPLYERCLASS_FORPERSION", "APPLYERCLASS_FORCOMPANY"};
	static final String[] APPLYER = {"ApplyerName", "IDNo", "ApplyerAddress", "LinkUser", "LinkMobile", "ZZJGDM",
			"ZipCode", "LinkTel", "PIDNo", "LinkFax", "LinkEmail", "Note"};

	// State, readable by tests: JSON records with the field names the app reads.
	public final Map<String, JsonObject> users = new LinkedHashMap<>();
	public final Map<String, JsonObject> projects = new LinkedHashMap<>();
	/** Project materials by MaterialInstanceGuid (= ProjectGuid-MaterialGuid). */
	public final Map<String, JsonObject> materials = new LinkedHashMap<>();
	public final Map<String, JsonObject> consults = new LinkedHashMap<>();
	public final Map<String, JsonObject> appointments = new LinkedHashMap<>();
	public final Map<String, JsonObject> attachments = new LinkedHashMap<>();
	/** Attachment bytes by AttachGuid; user photos by UserGuid. */
	public final Map<String, byte[]> attachData = new HashMap<>();
	public final Map<String, byte[]> photos = new HashMap<>();

	private final JsonObject seed, app;
	private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
	private final Map<String, String> ouNames = new LinkedHashMap<>();
	private final List<JsonObject> infos = new ArrayList<>(), windows = new ArrayList<>();
	private HttpServer http;

	public BusinessServer() {
		seed = loadSeed();
		app = seed.getAsJsonObject("App");
		for (JsonObject o : objects("OUs")) ouNames.put(s(o, "OUGuid"), s(o, "OUName"));
		for (JsonElement e : seed.getAsJsonArray("Tasks")) {
			JsonArray r = e.getAsJsonArray();
			JsonObject t = r.size() > 5 ? r.get(5).getAsJsonObject() : new JsonObject();
			set(t, "TaskGuid", str(r, 0), "TaskName", str(r, 1), "OUGuid", str(r, 2), "OUName", ouNames.get(str(r, 2)),
					"Item_ID", String.format("321088-%04d", tasks.size() + 1), "PROMISE_DAY", days(t) + "个工作日");
			t.add("Kinds", r.get(3));
			t.add("Materials", r.get(4));
			def(t, "APPLYERTYPE", "1");
			def(t, "WEBAPPLYTYPE", "1");
			def(t, "CHARGE_FLAG", "不收费");
			def(t, "CONDITION", s(seed, "DefaultCondition").replace("{TaskName}", str(r, 1)));
			tasks.put(str(r, 0), t);
		}
		for (JsonObject u : objects("Users")) users.put(s(u, "UserGuid"), u);
		for (JsonElement e : seed.getAsJsonArray("Projects")) {
			JsonArray r = e.getAsJsonArray();
			JsonObject p = new JsonObject(), u = users.get(str(r, 2));
			set(p, "ProjectGuid", str(r, 0), "TaskGuid", str(r, 1), "TaskName", s(tasks.get(str(r, 1)), "TaskName"),
					"UserGuid", str(r, 2), "Status", str(r, 3), "ApplyDate", str(r, 4),
					"BanwanDate", str(r, 5), "Project_MYD", str(r, 6), "Opnion", str(r, 7));
			if (!str(r, 3).equals("编辑中")) {
				set(p, "ApplyerName", s(u, "LoginUser"), "LinkUser", s(u, "LoginUser"), "LinkMobile", s(u, "Mobile"));
			}
			addProject(p);
		}
		for (JsonObject a : objects("Attachments")) {
			JsonObject m = materials.get(s(a, "MaterialInstanceGuid"));
			if (m != null) a.addProperty("ClientGuid", s(m, "ClientGuid"));
			def(a, "MaterialInstanceGuid", "");
			attachData.put(s(a, "AttachGuid"), a.remove("Text").getAsString().getBytes(UTF8));
			attachments.put(s(a, "AttachGuid"), a);
		}
		for (JsonObject c : objects("Consults")) consults.put(s(c, "RowGuid"), c);
		for (JsonObject a : objects("Appointments")) {
			set(a, "AppointmentDate", LocalDate.now().plusDays(Integer.parseInt(s(a, "AppointmentDate"))).toString(),
					"Status", "已预约");
			appointments.put(s(a, "AppointmentGuid"), a);
		}
		for (Map.Entry<String, JsonElement> c : seed.getAsJsonObject("Infos").entrySet()) {
			for (JsonElement e : c.getValue().getAsJsonArray()) {
				JsonArray r = e.getAsJsonArray();
				infos.add(set(new JsonObject(), "InfoGuid", str(r, 0), "Title", str(r, 1), "InfoDate", str(r, 2),
						"InfoContent", str(r, 3), "ClientGuid", str(r, 4), "CategoryName", c.getKey()));
			}
		}
		for (JsonElement e : seed.getAsJsonArray("Windows")) {
			JsonArray r = e.getAsJsonArray();
			windows.add(set(new JsonObject(), "WindowName", str(r, 0), "WindowNo", str(r, 1), "Tel", str(r, 2),
					"WaitNum", str(r, 3)));
		}
	}

	private static JsonObject loadSeed() {
		try {
			InputStream in = BusinessServer.class.getResourceAsStream("/seed.json");
			if (in == null) in = new FileInputStream("stubs/server/data/seed.json");
			try (Reader r = new InputStreamReader(in, UTF8)) {
				return JsonParser.parseReader(r).getAsJsonObject();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Starts listening; port 0 picks a free one. Returns the bound port. */
	public int start(String host, int port) {
		try {
			http = HttpServer.create(new InetSocketAddress(host, port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		http.createContext("/", this::handle);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		if (http != null) http.stop(0);
	}

	/** The version Platform/GetNewestVersion answers (tests set it above or equal to the app's). */
	public synchronized void setNewestVersion(String version) {
		app.addProperty("NewestVersion", version);
	}

	public static void main(String[] args) {
		String host = args.length > 0 ? args[0] : "127.0.0.1";
		int port = new BusinessServer().start(host, args.length > 1 ? Integer.parseInt(args[1]) : 18080);
		System.out.println("Business server stand-in on http://" + host + ":" + port);
	}

	// ---- HTTP: POST <address>/<Controller>/<Method> with JSON; GET for pictures and files ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			if (ex.getRequestMethod().equals("GET")) {
				serveFile(ex, path, q);
				return;
			}
			String[] seg = path.split("/");
			String method = seg.length < 3 ? "" : seg[seg.length - 2] + "/" + seg[seg.length - 1];
			String base = "http://" + ex.getRequestHeaders().getFirst("Host")
					+ path.substring(0, Math.max(0, path.length() - method.length() - 1));
			if (method.equals("Attach/AttachUpload")) {
				String r;
				synchronized (this) {
					r = upload(q, body);
				}
				send(ex, 200, "text/plain; charset=utf-8", r.getBytes(UTF8));
				return;
			}
			String text = new String(body, UTF8).trim();
			JsonObject p = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
			JsonObject reply;
			synchronized (this) {
				reply = call(method, p, base);
			}
			send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(UTF8));
		} catch (Exception e) {
			send(ex, 500, "application/json; charset=utf-8", fail("服务器错误: " + e).toString().getBytes(UTF8));
		}
	}

	private void serveFile(HttpExchange ex, String path, Map<String, String> q) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1), type = "application/octet-stream";
		byte[] data = null;
		int at = path.indexOf("/Attach/AttachDownload");
		if (path.contains("/pic/")) {
			data = handedOut(name) ? png(name) : null;
			type = "image/png";
		} else if (path.contains("/photo/")) {
			synchronized (this) {
				data = photos.get(name.replace(".jpg", ""));
			}
			type = "image/jpeg";
		} else if (path.contains("/files/")) { // the update package of the newest version only
			boolean newest;
			synchronized (this) {
				newest = name.equals("jiangdu-" + s(app, "NewestVersion") + ".apk");
			}
			// The bytes served here are a short line of text, not a real Android package (an APK
			// is a zip archive), so a client that tries to install this download will fail even
			// though the content type says package archive.
			data = newest ? ("Stand-in installer package " + name).getBytes(UTF8) : null;
			type = "application/vnd.android.package-archive";
		} else if (at >= 0) { // ?AttachGuid=.. or /Attach/AttachDownload/<AttachGuid>/<file name>
			String[] rest = path.substring(at + 22).split("/");
			synchronized (this) {
				data = attachData.get(q.getOrDefault("AttachGuid", rest.length > 1 ? rest[1] : ""));
			}
		}
		if (data == null) send(ex, 404, "text/plain", "not found".getBytes(UTF8));
		else send(ex, 200, type, data);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length);
		ex.getResponseBody().write(data);
		ex.close();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<>();
		for (String kv : raw == null ? new String[0] : raw.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), UTF8));
		}
		return m;
	}

	/** Whether a reply hands out this picture name: banner1.png.. and hot1.png.., one per seeded item. */
	private boolean handedOut(String name) {
		int banners = seed.getAsJsonArray("Banners").size(), hot = seed.getAsJsonArray("Hot").size();
		for (int i = 1; i <= Math.max(banners, hot); i++) {
			if (i <= banners && name.equals("banner" + i + ".png") || i <= hot && name.equals("hot" + i + ".png")) return true;
		}
		return false;
	}

	/** A plain solid-colour PNG whose colour comes from the name; banners are wide. */
	private static byte[] png(String name) throws IOException {
		boolean banner = name.startsWith("banner");
		BufferedImage img = new BufferedImage(banner ? 480 : 64, banner ? 200 : 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f).getRGB();
		for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---- helpers ----

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static String str(JsonArray a, int i) {
		return i < a.size() ? a.get(i).getAsString() : "";
	}

	/** Sets key/value pairs; returns o. */
	static JsonObject set(JsonObject o, String... kv) {
		for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
		return o;
	}

	static void def(JsonObject o, String k, String v) {
		if (s(o, k).isEmpty()) o.addProperty(k, v);
	}

	static JsonObject ok(JsonObject userArea) {
		return reply("1", "成功", userArea);
	}

	static JsonObject fail(String message) {
		return reply("0", message, new JsonObject());
	}

	private static JsonObject reply(String status, String description, JsonObject userArea) {
		JsonObject r = new JsonObject();
		r.add("ReturnInfo", set(new JsonObject(), "Status", status, "Description", description));
		r.add("UserArea", userArea);
		return r;
	}

	/** A copy of the named fields ("" for missing ones). */
	static JsonObject pick(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) o.addProperty(k, s(src, k));
		return o;
	}

	static JsonArray wrap(String itemKey, List<JsonObject> items) {
		JsonArray a = new JsonArray();
		for (JsonObject it : items) {
			JsonObject w = new JsonObject();
			w.add(itemKey, it);
			a.add(w);
		}
		return a;
	}

	/** ok({listKey: [{itemKey: item}, ...]}) */
	static JsonObject okList(String listKey, String itemKey, List<JsonObject> items) {
		JsonObject ua = new JsonObject();
		ua.add(listKey, wrap(itemKey, items));
		return ok(ua);
	}

	/** The page asked for by CurrentPageIndex (or PageIndex), 1-based, and PageSize (default 20). */
	static <T> List<T> page(List<T> all, JsonObject p) {
		int index = Math.max(1, num(s(p, "CurrentPageIndex"), num(s(p, "PageIndex"), 1)));
		int size = Math.max(1, num(s(p, "PageSize"), 20));
		int from = Math.min(all.size(), (index - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	static int num(String v, int def) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Whether text contains the (trimmed) keyword; an empty keyword matches all. */
	static boolean has(String text, String keyword) {
		return text.contains(keyword.trim());
	}

	/** An empty filter matches all; else equal. */
	static boolean eq(String value, String filter) {
		return filter.isEmpty() || filter.equals(value);
	}

	static String guid() {
		return UUID.randomUUID().toString();
	}

	static String today() {
		return LocalDate.now().toString();
	}

	static int days(JsonObject task) {
		return task.has("Days") ? task.get("Days").getAsInt() : 20;
	}

	private List<JsonObject> objects(String seedKey) {
		List<JsonObject> r = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray(seedKey)) r.add(e.getAsJsonObject());
		return r;
	}

	private static List<JsonObject> where(Collection<JsonObject> all, Predicate<JsonObject> test) {
		List<JsonObject> r = new ArrayList<>();
		for (JsonObject o : all) if (test.test(o)) r.add(o);
		return r;
	}

	private static boolean editable(JsonObject project) {
		return project != null && (s(project, "Status").equals("编辑中") || s(project, "Status").equals("网上预审退回"));
	}

	/** Stores a project with a copy of its task's materials. */
	private void addProject(JsonObject p) {
		String pg = s(p, "ProjectGuid");
		projects.put(pg, p);
		for (JsonElement e : tasks.get(s(p, "TaskGuid")).getAsJsonArray("Materials")) {
			JsonObject def = seed.getAsJsonObject("Materials").getAsJsonObject(e.getAsString());
			String ig = pg + "-" + e.getAsString();
			materials.put(ig, set(new JsonObject(), "MaterialInstanceGuid", ig, "ProjectGuid", pg,
					"MaterialName", s(def, "MatericalName"), "Necessity", s(def, "NECESSITY"), "ClientGuid", "att-" + ig));
		}
	}

	private List<JsonObject> projectMaterials(String projectGuid) {
		return where(materials.values(), m -> s(m, "ProjectGuid").equals(projectGuid));
	}

	private int attachCount(String field, String value) {
		return where(attachments.values(), a -> s(a, field).equals(value)).size();
	}

	private JsonObject attachItem(JsonObject a, String base) {
		String g = s(a, "AttachGuid");
		return set(pick(a, "AttachGuid", "AttachFileName"), "AttachURL", base + "/Attach/AttachDownload/" + g + "/"
						+ URLEncoder.encode(s(a, "AttachFileName"), UTF8).replace("+", "%20"));
	}

	private static JsonObject taskItem(JsonObject t) {
		return pick(t, "TaskGuid", "OUName", "TaskName");
	}

	private JsonObject findUser(String userName) {
		List<JsonObject> r = where(users.values(), u -> s(u, "UserName").equals(userName));
		return r.isEmpty() ? null : r.get(0);
	}

	// ---- methods ----

	private JsonObject call(String m, JsonObject p, String base) {
		return switch (m) {
			case "User/userLogin" -> login(p, base);
			case "User/userRegister" -> register(p);
			case "User/ChangePassword" -> changePassword(p);
			case "TaskKind/GetTaskKindsByCodeName" -> kinds(p, base);
			case "TaskKind/GetTaskKindOU" -> ous();
			case "TaskKind/GetAddressList" -> okList("AddressList", "AddressInfo", objects("Addresses"));
			case "AuditTask/GetTaskList" -> taskList(p);
			case "AuditTask/GetHotTask" -> hot(base, true);
			case "AuditTask/GetHotTaskNoType" -> hot(base, false);
			case "AuditTask/GetTaskDetail" -> taskDetail(p);
			case "CenterInformation/GetXCPicList" -> banners(base);
			case "CenterInformation/GetCategoryList" -> infoList(p);
			case "CenterInformation/GetCategoryDetail" -> infoDetail(p);
			case "Attach/GetAttachList" -> attachList(p, base);
			case "Attach/AttachDelete" -> attachDelete(p);
			case "Attach/GetAttachURL" -> attachUrl(p, base);
			case "AuditProject/CreateProject" -> createProject(p);
			case "AuditProject/BeforeSubmitProject" -> beforeSubmit(p);
			case "AuditProject/getProjectApplyerDetail" -> projects.containsKey(s(p, "ProjectGuid"))
					? ok(pick(projects.get(s(p, "ProjectGuid")), APPLYER)) : fail("办件不存在");
			case "AuditProject/GetMaterialList" -> materialList(p);
			case "AuditProject/SubmitProject" -> submit(p);
			case "AuditProject/GetProjectDetail" -> projectDetail(p);
			case "AuditProject/GetMyProjectList" -> myProjects(p);
			case "AuditProject/DeleteProject" -> deleteProject(p);
			case "AuditProject/UpdateMYD" -> rate(p);
			case "AuditWindow/GetAuditWindowList" ->
					okList("WindowList", "WindowInfo", page(where(windows, w -> has(s(w, "WindowName"), s(p, "WindowName"))), p));
			case "Consult/ConsultSubmit" -> consultSubmit(p);
			case "Consult/GetAuditConsultList" -> consultList(p);
			case "Consult/GetAuditConsultDetail" -> consults.containsKey(s(p, "RowGuid"))
					? ok(pick(consults.get(s(p, "RowGuid")), "TiTle", "QUESTION", "ANSWER")) : fail("记录不存在");
			case "Appointment/AddAppointment" -> book(p);
			case "Appointment/GetAppointmentList" -> appointmentList(p);
			case "Appointment/DeleteAppointment" -> cancel(p);
			case "Platform/GetNewestVersion" -> !s(p, "AppGuid").equals(s(app, "AppGuid")) ? fail("应用不存在")
					: ok(set(pick(app, "NewestVersion", "UpdateContent"), "DownloadUrl",
					base + "/files/jiangdu-" + s(app, "NewestVersion") + ".apk"));
			default -> fail("不支持的方法: " + m);
		};
	}

	private JsonObject login(JsonObject p, String base) {
		JsonObject u = findUser(s(p, "UserName"));
		if (u == null || !s(u, "Password").equals(s(p, "Password"))) return fail("用户名或密码错误");
		u.addProperty("ClientID", s(p, "ClientID"));
		String g = s(u, "UserGuid");
		return ok(set(pick(u, "UserGuid", "UserName", "LoginUser", "RegisterType", "Mobile", "Tel", "Email"),
				"PhotoUrl", photos.containsKey(g) ? base + "/photo/" + g + ".jpg" : ""));
	}

	private JsonObject register(JsonObject p) {
		String name = s(p, "UserName").trim(), type = s(p, "RegisterType").isEmpty() ? "1" : s(p, "RegisterType");
		if (name.length() < 3) return fail("登录账号不能小于3位");
		if (s(p, "Password").length() < 6) return fail("密码不能小于6位");
		if (!type.equals("1") && !type.equals("3")) return fail("注册类型不正确");
		if (findUser(name) != null) return fail("该账号已被注册");
		String g = guid();
		if (!s(p, "Photo").isEmpty()) {
			try {
				photos.put(g, Base64.getMimeDecoder().decode(s(p, "Photo")));
			} catch (IllegalArgumentException e) {
				return fail("照片格式不正确");
			}
		}
		users.put(g, set(pick(p, "Password", "Mobile", "Tel", "Email"), "UserGuid", g, "UserName", name,
				"RegisterType", type, "LoginUser", s(p, "LoginUser").isEmpty() ? name : s(p, "LoginUser")));
		return ok(new JsonObject());
	}

	private JsonObject changePassword(JsonObject p) {
		JsonObject u = users.get(s(p, "UserGuid"));
		if (u == null) return fail("用户不存在");
		if (!s(u, "Password").equals(s(p, "OldPassword"))) return fail("原密码不正确");
		if (s(p, "NewPassword").length() < 6) return fail("新密码不能小于6位");
		u.addProperty("Password", s(p, "NewPassword"));
		return ok(new JsonObject());
	}

	/** Kinds of a code name; only 区域选择's carry an ItemValue: a business address (this server's). */
	private JsonObject kinds(JsonObject p, String base) {
		JsonArray names = seed.getAsJsonObject("Kinds").getAsJsonArray(s(p, "CodeName"));
		if (names == null) return fail("没有此分类: " + s(p, "CodeName"));
		List<JsonObject> items = new ArrayList<>();
		for (JsonElement e : names) {
			JsonObject o = set(new JsonObject(), "ItemText", e.getAsString());
			if (s(p, "CodeName").equals("区域选择")) o.addProperty("ItemValue", base);
			items.add(o);
		}
		return okList("KindList", "KindInfo", items);
	}

	private JsonObject ous() {
		List<JsonObject> items = new ArrayList<>();
		ouNames.forEach((g, n) -> items.add(set(new JsonObject(), "OUGuid", g, "OUName", n)));
		return okList("OUList", "OUInfo", items);
	}

	/** ApplyerType "1"/"20" personal, "2"/"10" enterprise, else all; each class parameter names a kind. */
	private JsonObject taskList(JsonObject p) {
		String type = s(p, "ApplyerType");
		String need = type.equals("1") || type.equals("20") ? "1" : type.equals("2") || type.equals("10") ? "2" : "";
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject t : where(tasks.values(), t -> s(t, "APPLYERTYPE").contains(need)
				&& has(s(t, "TaskName"), s(p, "TaskName")) && eq(s(t, "OUGuid"), s(p, "OUGuid")))) {
			boolean in = true;
			for (String k : CLASS_KEYS) in &= s(p, k).isEmpty() || t.getAsJsonArray("Kinds").toString().contains('"' + s(p, k) + '"');
			if (in) found.add(taskItem(t));
		}
		return okList("TaskList", "TaskInfo", page(found, p));
	}

	private JsonObject hot(String base, boolean withPicture) {
		List<JsonObject> items = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("Hot")) {
			JsonObject t = tasks.get(e.getAsString());
			items.add(!withPicture ? taskItem(t) : set(pick(t, "TaskGuid"), "TaskShortName", s(t, "Short").isEmpty()
					? s(t, "TaskName") : s(t, "Short"), "TaskPicUrl", base + "/pic/hot" + (items.size() + 1) + ".png"));
		}
		return okList("TaskList", "TaskInfo", items);
	}

	private JsonObject taskDetail(JsonObject p) {
		JsonObject t = tasks.get(s(p, "TaskGuid"));
		if (t == null) return fail("事项不存在");
		JsonObject ua = pick(t, "TaskName", "OUName", "Item_ID", "PROMISE_DAY", "CHARGE_FLAG", "APPLYERTYPE",
				"WEBAPPLYTYPE", "CONDITION");
		List<JsonObject> mats = new ArrayList<>(), faqs = new ArrayList<>();
		for (JsonElement e : t.getAsJsonArray("Materials")) {
			JsonObject def = seed.getAsJsonObject("Materials").getAsJsonObject(e.getAsString());
			mats.add(set(pick(def, "MatericalName"), "Template_ASInfoGroupGuid", s(def, "Template")));
		}
		for (JsonElement e : t.has("FAQ") ? t.getAsJsonArray("FAQ") : seed.getAsJsonArray("DefaultFAQ")) {
			faqs.add(e.getAsJsonObject());
		}
		ua.add("MatericalList", wrap("MatericalInfo", mats));
		ua.add("TaskFAQList", wrap("TaskFAQInfo", faqs));
		return ok(ua);
	}

	private JsonObject banners(String base) {
		List<JsonObject> items = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("Banners")) {
			items.add(set(new JsonObject(), "PicTitle", e.getAsString(), "PicUrl", base + "/pic/banner" + (items.size() + 1) + ".png"));
		}
		return okList("PicList", "PicInfo", items);
	}

	private JsonObject infoList(JsonObject p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject i : infos) {
			if (eq(s(i, "CategoryName"), s(p, "CategoryName")) && has(s(i, "Title"), s(p, "Title"))) {
				found.add(pick(i, "InfoGuid", "Title", "InfoDate"));
			}
		}
		found.sort((a, b) -> s(b, "InfoDate").compareTo(s(a, "InfoDate")));
		return okList("CategoryList", "CategoryInfo", page(found, p));
	}

	/** AttachCount counts the attachments of the item's ClientGuid. */
	private JsonObject infoDetail(JsonObject p) {
		for (JsonObject i : where(infos, i -> s(i, "InfoGuid").equals(s(p, "InfoGuid")))) {
			String cg = s(i, "ClientGuid");
			return ok(set(pick(i, "Title", "InfoDate", "InfoContent", "ClientGuid"),
					"AttachCount", String.valueOf(cg.isEmpty() ? 0 : attachCount("ClientGuid", cg))));
		}
		return fail("信息不存在");
	}

	private JsonObject attachList(JsonObject p, String base) {
		String cg = s(p, "ClientGuid"), mg = s(p, "MaterialInstanceGuid");
		if (cg.isEmpty() && mg.isEmpty()) return fail("缺少附件标识");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject a : where(attachments.values(), a -> (cg.isEmpty() || cg.equals(s(a, "ClientGuid")))
				&& (mg.isEmpty() || mg.equals(s(a, "MaterialInstanceGuid"))))) {
			found.add(attachItem(a, base));
		}
		return okList("AttachList", "AttachInfo", found);
	}

	/** Attach/AttachUpload?CliengGuid=&AttachName=&MaterialInstanceGuid= with the raw file as body: "success" or "fail: ...". */
	private String upload(Map<String, String> q, byte[] body) {
		JsonObject m = materials.get(q.getOrDefault("MaterialInstanceGuid", ""));
		String name = q.getOrDefault("AttachName", ""), cg = q.getOrDefault("CliengGuid", "");
		if (m == null) return "fail: 材料不存在";
		if (!cg.isEmpty() && !cg.equals(s(m, "ClientGuid"))) return "fail: CliengGuid 与材料不符";
		if (!editable(projects.get(s(m, "ProjectGuid")))) return "fail: 办件已提交，不能修改材料";
		if (name.isEmpty() || body.length == 0) return "fail: 文件为空";
		String g = guid();
		attachments.put(g, set(new JsonObject(), "AttachGuid", g, "ClientGuid", s(m, "ClientGuid"),
				"MaterialInstanceGuid", s(m, "MaterialInstanceGuid"), "AttachFileName", name));
		attachData.put(g, body);
		return "success";
	}

	private JsonObject attachDelete(JsonObject p) {
		JsonObject a = attachments.get(s(p, "AttachGuid"));
		if (a == null) return fail("附件不存在");
		String mg = s(p, "MaterialInstanceGuid");
		if (!mg.isEmpty() && !mg.equals(s(a, "MaterialInstanceGuid"))) return fail("附件不属于此材料");
		JsonObject m = materials.get(s(a, "MaterialInstanceGuid"));
		if (m == null || !editable(projects.get(s(m, "ProjectGuid")))) return fail("此附件不能删除");
		attachments.remove(s(a, "AttachGuid"));
		attachData.remove(s(a, "AttachGuid"));
		return ok(new JsonObject());
	}

	/** The app sends a template's group guid (its ClientGuid) as AttachGuid: the group's first attachment. */
	private JsonObject attachUrl(JsonObject p, String base) {
		String g = s(p, "AttachGuid");
		List<JsonObject> group = where(attachments.values(), x -> s(x, "ClientGuid").equals(g));
		return group.isEmpty() || g.isEmpty() ? fail("附件不存在") : ok(pick(attachItem(group.get(0), base), "AttachURL"));
	}

	private JsonObject createProject(JsonObject p) {
		JsonObject t = tasks.get(s(p, "TaskGuid")), u = users.get(s(p, "UserGuid"));
		if (u == null) return fail("请先登录");
		if (t == null) return fail("事项不存在");
		if (s(t, "WEBAPPLYTYPE").equals("0")) return fail("此事项不能申报");
		if (!s(t, "APPLYERTYPE").replace("2", "3").contains(s(u, "RegisterType"))) return fail("当前用户不能申报此事项");
		JsonObject pr = set(new JsonObject(), "ProjectGuid", guid(), "TaskGuid", s(t, "TaskGuid"), "TaskName",
				s(t, "TaskName"), "UserGuid", s(u, "UserGuid"), "Status", "编辑中", "ApplyDate", today());
		addProject(pr);
		return ok(pick(pr, "ProjectGuid"));
	}

	private JsonObject beforeSubmit(JsonObject p) {
		JsonObject pr = projects.get(s(p, "ProjectGuid"));
		if (pr == null) return fail("办件不存在");
		if (!s(pr, "UserGuid").equals(s(p, "UserGuid"))) return fail("不能修改他人的办件");
		if (!editable(pr)) return fail("办件已提交，不能修改");
		if (s(p, "ApplyerName").isEmpty() || s(p, "LinkUser").isEmpty() || s(p, "LinkMobile").isEmpty()) {
			return fail("申报人、联系人和移动电话不能为空");
		}
		for (String k : APPLYER) pr.addProperty(k, s(p, k));
		return ok(new JsonObject());
	}

	private JsonObject materialList(JsonObject p) {
		if (!projects.containsKey(s(p, "ProjectGuid"))) return fail("办件不存在");
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject m : projectMaterials(s(p, "ProjectGuid"))) {
			items.add(set(pick(m, "MaterialInstanceGuid", "MaterialName", "Necessity", "ClientGuid"),
					"AttachCount", String.valueOf(attachCount("MaterialInstanceGuid", s(m, "MaterialInstanceGuid")))));
		}
		return okList("MaterialList", "MaterialInfo", items);
	}

	/** 编辑中/网上预审退回 → 已提交, once the applicant is saved and every 必要 material has an attachment. */
	private JsonObject submit(JsonObject p) {
		JsonObject pr = projects.get(s(p, "ProjectGuid"));
		if (pr == null) return fail("办件不存在");
		if (!editable(pr)) return fail("办件已提交");
		if (s(pr, "ApplyerName").isEmpty()) return fail("请先填写申报信息");
		for (JsonObject m : projectMaterials(s(pr, "ProjectGuid"))) {
			if (s(m, "Necessity").equals("必要") && attachCount("MaterialInstanceGuid", s(m, "MaterialInstanceGuid")) == 0) {
				return fail("您有材料没提交: " + s(m, "MaterialName"));
			}
		}
		set(pr, "Status", "已提交", "ApplyDate", today());
		return ok(new JsonObject());
	}

	/** SpareTime: promised days left while 已提交/审批中, else "". */
	private JsonObject projectDetail(JsonObject p) {
		JsonObject pr = projects.get(s(p, "ProjectGuid"));
		if (pr == null) return fail("办件不存在");
		String spare = "";
		if (s(pr, "Status").equals("已提交") || s(pr, "Status").equals("审批中")) {
			long used = ChronoUnit.DAYS.between(LocalDate.parse(s(pr, "ApplyDate")), LocalDate.now());
			spare = Math.max(0, days(tasks.get(s(pr, "TaskGuid"))) - used) + "天";
		}
		return ok(set(pick(pr, "TaskName", "ApplyDate", "Opnion", "BanwanDate", "Status", "ApplyerName", "Project_MYD"),
				"ProjectStatus", CODES.get(s(pr, "Status")), "MaterialCount",
				String.valueOf(projectMaterials(s(pr, "ProjectGuid")).size()), "SpareTime", spare));
	}

	/** The user's projects, newest first; TaskName keyword, optional Status. */
	private JsonObject myProjects(JsonObject p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject pr : where(projects.values(), pr -> !s(p, "UserGuid").isEmpty()
				&& s(pr, "UserGuid").equals(s(p, "UserGuid")) && has(s(pr, "TaskName"), s(p, "TaskName"))
				&& eq(s(pr, "Status"), s(p, "Status")))) {
			found.add(0, pick(pr, "ProjectGuid", "TaskName", "Status", "ApplyDate"));
		}
		found.sort((a, b) -> s(b, "ApplyDate").compareTo(s(a, "ApplyDate")));
		return okList("ProjectList", "ProjectInfo", page(found, p));
	}

	private JsonObject deleteProject(JsonObject p) {
		JsonObject pr = projects.get(s(p, "ProjectGuid"));
		if (pr == null) return fail("办件不存在");
		if (!editable(pr)) return fail("此办件不能删除");
		for (JsonObject m : projectMaterials(s(pr, "ProjectGuid"))) {
			materials.remove(s(m, "MaterialInstanceGuid"));
			for (JsonObject a : where(attachments.values(), a -> s(a, "MaterialInstanceGuid").equals(s(m, "MaterialInstanceGuid")))) {
				attachments.remove(s(a, "AttachGuid"));
				attachData.remove(s(a, "AttachGuid"));
			}
		}
		projects.remove(s(pr, "ProjectGuid"));
		return ok(new JsonObject());
	}

	/** Once, on a finished project; MYD "1"/"2"/"3" → 满意/基本满意/不满意 (other values kept as sent). */
	private JsonObject rate(JsonObject p) {
		JsonObject pr = projects.get(s(p, "ProjectGuid"));
		if (pr == null) return fail("办件不存在");
		if (!s(pr, "Status").equals("已办结")) return fail("办件尚未办结，不能评价");
		if (!s(pr, "Project_MYD").isEmpty()) return fail("此办件已评价");
		String myd = switch (s(p, "MYD")) {
			case "1" -> "满意";
			case "2" -> "基本满意";
			case "3" -> "不满意";
			default -> s(p, "MYD");
		};
		if (myd.isEmpty()) return fail("请选择满意度");
		set(pr, "Project_MYD", myd, "Opnion", s(p, "Opnion"));
		return ok(new JsonObject());
	}

	private JsonObject consultSubmit(JsonObject p) {
		String type = s(p, "ConsultType"), question = s(p, "Question").trim();
		if (!users.containsKey(s(p, "AskerUserGuid"))) return fail("请先登录");
		if (!type.equals("21") && !type.equals("31")) return fail("类型不正确");
		if (question.isEmpty()) return fail("内容不能为空");
		String g = guid();
		consults.put(g, set(new JsonObject(), "RowGuid", g, "ConsultType", type, "AskerUserGuid", s(p, "AskerUserGuid"),
				"AskerLoginId", s(p, "AskerLoginId"), "TaskGuid", s(p, "TaskGuid"), "TiTle", s(p, "TiTle"),
				"QUESTION", question, "ASKDATE", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
		return ok(new JsonObject());
	}

	/** The user's consults (21) or complaints (31), newest first; QUESTION keyword in title or text. */
	private JsonObject consultList(JsonObject p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject c : where(consults.values(), c -> !s(p, "UserGuid").isEmpty()
				&& s(c, "AskerUserGuid").equals(s(p, "UserGuid")) && eq(s(c, "ConsultType"), s(p, "ConsultType"))
				&& (has(s(c, "TiTle"), s(p, "QUESTION")) || has(s(c, "QUESTION"), s(p, "QUESTION"))))) {
			found.add(set(pick(c, "RowGuid", "TiTle", "QUESTION", "ASKDATE"), "ISANSWER", c.has("ANSWER") ? "1" : "0"));
		}
		found.sort((a, b) -> s(b, "ASKDATE").compareTo(s(a, "ASKDATE")));
		return okList("ConsultList", "ConsultInfo", page(found, p));
	}

	private JsonObject book(JsonObject p) {
		JsonObject t = tasks.get(s(p, "TaskGuid"));
		String time = s(p, "AppointmentTime");
		if (!users.containsKey(s(p, "UserGuid"))) return fail("请先登录");
		if (t == null) return fail("事项不存在");
		LocalDate d;
		try {
			d = LocalDate.parse(s(p, "AppointmentDate"));
		} catch (RuntimeException e) {
			return fail("预约日期不正确");
		}
		if (d.isBefore(LocalDate.now())) return fail("不能预约过去的日期");
		if (d.getDayOfWeek().getValue() > 5) return fail("周末不受理预约");
		if (!time.equals("上午") && !time.equals("下午")) return fail("请选择上午或下午");
		if (!where(appointments.values(), a -> s(a, "UserGuid").equals(s(p, "UserGuid")) && s(a, "TaskGuid").equals(s(t, "TaskGuid"))
				&& s(a, "AppointmentDate").equals(d.toString()) && s(a, "AppointmentTime").equals(time)
				&& s(a, "Status").equals("已预约")).isEmpty()) {
			return fail("您已预约过该时段");
		}
		String g = guid();
		appointments.put(g, set(pick(p, "UserGuid", "TaskGuid", "AppointmentTime"), "AppointmentGuid", g,
				"AppointmentDate", d.toString(), "Status", "已预约"));
		return ok(new JsonObject());
	}

	/** ShowType "yjyy": booked for today or later, soonest first; else past or cancelled, latest first. */
	private JsonObject appointmentList(JsonObject p) {
		boolean current = s(p, "ShowType").equals("yjyy");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject a : appointments.values()) {
			boolean booked = s(a, "Status").equals("已预约"), isCurrent = booked && s(a, "AppointmentDate").compareTo(today()) >= 0;
			if (s(p, "UserGuid").isEmpty() || !s(a, "UserGuid").equals(s(p, "UserGuid")) || isCurrent != current) continue;
			JsonObject t = tasks.get(s(a, "TaskGuid"));
			found.add(set(pick(a, "AppointmentGuid", "AppointmentDate", "AppointmentTime"), "TaskName", s(t, "TaskName"),
					"Status", booked && !current ? "已过期" : s(a, "Status")));
		}
		found.sort((a, b) -> (current ? 1 : -1) * (s(a, "AppointmentDate") + s(a, "AppointmentTime"))
				.compareTo(s(b, "AppointmentDate") + s(b, "AppointmentTime")));
		return okList("AppointmentList", "AppointmentInfo", page(found, p));
	}

	private JsonObject cancel(JsonObject p) {
		JsonObject a = appointments.get(s(p, "AppointmentGuid"));
		if (a == null) return fail("预约不存在");
		if (!s(a, "Status").equals("已预约") || s(a, "AppointmentDate").compareTo(today()) < 0) return fail("此预约不能取消");
		a.addProperty("Status", "已取消");
		return ok(new JsonObject());
	}
}
