/*
 * Stand-in backend, part media: the feedback service of the feedback SDK (com.jd.feedback), reached
 * through the gateway with the SDK's own envelope {"state":"200"|other,"message","data"}:
 * openFeedbackConfig (the form's settings, a JSON text), openFeedbackImage (stores a Base64
 * picture, answers its url), openFeedback (a new feedback of the body's userId, or with module
 * "reply" a reply to feedbackId; text or pictures are required), openFeedbackList (the user's
 * feedback, newest first, or with module "reply" one feedback's conversation, which marks the
 * service's replies read) and openFeedbackStatistics (feedback count, unread replies). State in
 * memory per backend: the feedback and replies of each user and the stored pictures.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.string;

/**
 * Keeps one instance per Backend, made on first use by of and held in a WeakHashMap, and every
 * other public method is synchronized on that instance. The call method routes a gateway
 * functionId to a private handler and gives null for any name it does not serve. Handlers answer
 * through ok, which wraps the data with state "200", or through fail, which carries a state and a
 * message but no data. Feedback and replies draw their ids from the same nextId counter, and find
 * searches only top-level feedback, so a reply's id is never found as a parent. The operator
 * methods reply and config change the same state that the gateway handlers read.
 */
public final class MediaCalls {
    private static final Gson GSON = new Gson();
    private static final Map<Backend, MediaCalls> PARTS = new java.util.WeakHashMap<>();

    private final Backend backend;
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final Map<String, Object> config = new LinkedHashMap<>();
    private int nextId = 1;

    /** A feedback, or a reply in its conversation. */
    public static final class Feedback {
        public final String id;
        public final String userId;
        public final String feedbackId;
        public final String type;
        public final String content;
        public final String images;
        public final String phone;
        public final boolean fromService;
        public final long created;
        boolean read;
        final List<Feedback> replies = new ArrayList<>();

        Feedback(String id, String userId, String feedbackId, String type, String content, String images, String phone,
                 boolean fromService) {
            this.id = id;
            this.userId = userId;
            this.feedbackId = feedbackId;
            this.type = type;
            this.content = content;
            this.images = images;
            this.phone = phone;
            this.fromService = fromService;
            this.created = System.currentTimeMillis();
        }
    }

    private MediaCalls(Backend backend) {
        this.backend = backend;
    }

    public static synchronized MediaCalls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, MediaCalls::new);
    }

    // ---- what the service's operators do

    /** Sets a field of the feedback form's config (title, types (a List), phoneRequired, ...). */
    public synchronized void config(String name, Object value) {
        config.put(name, value);
    }

    /** The service staff reply to a feedback; the user sees it as unread until the conversation is opened. */
    public synchronized void reply(String feedbackId, String content) {
        Feedback parent = find(feedbackId);
        if (parent != null) {
            parent.replies.add(new Feedback(String.valueOf(nextId++), parent.userId, feedbackId, null, content, "", "", true));
        }
    }

    /** The feedback of a user, oldest first. */
    public synchronized List<Feedback> feedbacks(String userId) {
        List<Feedback> list = new ArrayList<>();
        for (Feedback feedback : feedbacks) {
            if (feedback.userId.equals(userId)) {
                list.add(feedback);
            }
        }
        return list;
    }

    public synchronized List<Feedback> replies(String feedbackId) {
        Feedback parent = find(feedbackId);
        return parent == null ? Collections.emptyList() : new ArrayList<>(parent.replies);
    }

    public synchronized byte[] image(String url) {
        return images.get(url);
    }

    // ---- the gateway calls

    public synchronized String call(String functionId, String pin, JsonObject body) {
        switch (functionId) {
            case "openFeedbackConfig":
                return ok(GSON.toJson(config));
            case "openFeedbackImage":
                return storeImage(body);
            case "openFeedback":
                return submit(body);
            case "openFeedbackList":
                return list(body);
            case "openFeedbackStatistics":
                return statistics(body);
            default:
                return null;
        }
    }

    private String storeImage(JsonObject body) {
        String image = string(body, "image");
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return fail("400", "图片为空");
        }
        String url = backend.url("/feedback/image/" + (images.size() + 1) + ".jpg");
        images.put(url, bytes);
        return ok(url);
    }

    private String submit(JsonObject body) {
        String userId = string(body, "userId");
        String content = string(body, "content");
        String pictures = string(body, "images");
        if (string(body, "appKey").isEmpty() || string(body, "sign").isEmpty()) {
            return fail("401", "签名校验失败");
        }
        if (content.trim().isEmpty() && pictures.isEmpty()) {
            return fail("400", "反馈内容不能为空");
        }
        if ("reply".equals(string(body, "module"))) {
            Feedback parent = find(string(body, "feedbackId"));
            if (parent == null || !parent.userId.equals(userId)) {
                return fail("404", "反馈不存在");
            }
            Feedback reply = new Feedback(String.valueOf(nextId++), userId, parent.id, null, content, pictures, "", false);
            parent.replies.add(reply);
            return ok(reply.id);
        }
        Feedback feedback = new Feedback(String.valueOf(nextId++), userId, null, string(body, "type"), content, pictures,
                string(body, "phone"), false);
        feedbacks.add(feedback);
        return ok(feedback.id);
    }

    private String list(JsonObject body) {
        String userId = string(body, "userId");
        List<Map<String, Object>> list = new ArrayList<>();
        if ("reply".equals(string(body, "module"))) {
            Feedback parent = find(string(body, "feedbackId"));
            if (parent == null || !parent.userId.equals(userId)) {
                return fail("404", "反馈不存在");
            }
            for (Feedback reply : parent.replies) {
                reply.read = true;
                list.add(message(reply));
            }
        } else {
            List<Feedback> mine = feedbacks(userId);
            Collections.reverse(mine);
            for (Feedback feedback : mine) {
                list.add(message(feedback));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNumber", 1);
        data.put("total", list.size());
        data.put("list", list);
        return ok(data);
    }

    private String statistics(JsonObject body) {
        int unread = 0;
        List<Feedback> mine = feedbacks(string(body, "userId"));
        for (Feedback feedback : mine) {
            for (Feedback reply : feedback.replies) {
                if (reply.fromService && !reply.read) {
                    unread++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("feedbackCount", mine.size());
        data.put("unreadReplyCount", unread);
        return ok(data);
    }

    private static Map<String, Object> message(Feedback f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("feedbackId", f.feedbackId);
        m.put("type", f.type);
        m.put("content", f.content);
        m.put("images", f.images);
        m.put("phone", f.phone);
        m.put("fromService", f.fromService);
        m.put("replyCount", f.replies.size());
        m.put("created", f.created);
        return m;
    }

    private Feedback find(String id) {
        for (Feedback feedback : feedbacks) {
            if (feedback.id.equals(id)) {
                return feedback;
            }
        }
        return null;
    }


    private static String ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", "200");
        answer.put("message", "");
        answer.put("data", data);
        return GSON.toJson(answer);
    }

    private static String fail(String state, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", state);
        answer.put("message", message);
        return GSON.toJson(answer);
    }
}
