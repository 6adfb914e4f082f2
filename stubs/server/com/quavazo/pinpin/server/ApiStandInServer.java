/*
 * Every request runs through handle, which is synchronized along with getLeader and getDelivery,
 * so the JSON tree loaded by start is read and changed by one thread at a time. handle checks the
 * token header against leader.token (config excepted), dispatches the path in answer to one method
 * per endpoint, and wraps the result in an envelope of error, message and body. A Failure becomes
 * code 1002 with its message, and an unknown path a 404. The methods look records up with list and
 * find, sort lists newest first and cut them with page. start must run before getPort, stop or any
 * request.
 */
package com.quavazo.pinpin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's API server: serves every /v1/group/* path the requests post to, on
 * 127.0.0.1, computing each answer from stubs/server/api-data.json and the request. Times in the
 * data are "daysAgo", counted back from the moment the server started. Confirming a delivery,
 * confirming or picking up goods and editing the user info change the server's copy of the data.
 * Run: main() with -Dapi.server.port=8089 (0 = any free port).
 */
public class ApiStandInServer {

    private static final String DATA_FILE = "stubs/server/api-data.json";
    /** Every picture the data names (http://127.0.0.1:8089/img/...) is this placeholder. */
    private static final String PICTURE_FILE = "stubs/server/avatar.png";
    private static final int PAGE_SIZE = 10;
    private static final int SUCCESS = 0;
    private static final int AUTH_ERROR = 1001;
    private static final int SERVER_ERROR = 1002;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private JsonObject data;
    private LocalDateTime startAt;

    /** A failed request: answered with the server-error code and this message. */
    private static class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiStandInServer server = new ApiStandInServer();
        server.start(Integer.getInteger("api.server.port", 8089));
        System.out.println("API stand-in at http://127.0.0.1:" + server.getPort());
    }

    public void start(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        startAt = LocalDateTime.now();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of the server's group leader record, as user-info edits have left it. */
    public synchronized JsonObject getLeader() {
        return data.getAsJsonObject("leader").deepCopy();
    }

    /** A copy of a delivery's record: "received", and the "receivedSku" its confirmation sent. */
    public synchronized JsonObject getDelivery(String orderId) {
        return findDelivery(orderId).deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(PICTURE_FILE)));
            return;
        }
        JsonObject req = readBody(exchange.getRequestBody());
        JsonObject envelope = new JsonObject();
        int status = 200;
        // The config is read at start, before anyone is signed in; every other path needs the leader's token.
        if (!path.equals("/v1/group/config")
                && !data.getAsJsonObject("leader").get("token").getAsString().equals(exchange.getRequestHeaders().getFirst("token"))) {
            envelope.addProperty("error", AUTH_ERROR);
            envelope.addProperty("message", "登录已失效，请重新登录");
        } else {
            try {
                JsonElement body = answer(path, req);
                if (body == null) {
                    status = 404;
                } else {
                    envelope.addProperty("error", SUCCESS);
                    envelope.addProperty("message", "");
                    envelope.add("body", body);
                }
            } catch (Failure e) {
                envelope.addProperty("error", SERVER_ERROR);
                envelope.addProperty("message", e.getMessage());
            }
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** The body for a path, or null for a path this server does not know. */
    private JsonElement answer(String path, JsonObject req) {
        switch (path) {
            case "/v1/group/config":
                return data.get("config").deepCopy();
            case "/v1/group/userCenter":
                return userCenter();
            case "/v1/group/searchUser":
                return searchUser(str(req, "keyWord"));
            case "/v1/group/commissionRecordList":
                return commissionRecordList(integer(req, "state"), str(req, "month"), integer(req, "page"));
            case "/v1/group/dealRecord":
                return dealRecord(str(req, "start"), str(req, "end"));
            case "/v1/group/deliveryList":
                return deliveryList(integer(req, "page"));
            case "/v1/group/orderList":
                return orderList(integer(req, "state"), integer(req, "page"));
            case "/v1/group/myCommission":
                return myCommission();
            case "/v1/group/groupOrderDetail":
                return groupOrderDetail(str(req, "orderId"));
            case "/v1/group/goodDealRecord":
                return goodDealRecord(str(req, "goodId"), integer(req, "type"), integer(req, "page"));
            case "/v1/group/groupReceivingConfirmReceipt":
                return confirmDelivery(str(req, "deliverId"), req.getAsJsonArray("skuList"));
            case "/v1/group/searchPickUpUser":
                return waitingUsers(str(req, "keyWord"), integer(req, "page"));
            case "/v1/group/waitingPickUpList":
                return waitingUsers(null, integer(req, "page"));
            case "/v1/group/settleRecordDetail":
                return settleRecordDetail(str(req, "settleId"));
            case "/v1/group/settleRecordList":
                return settleRecordList(str(req, "userId"), str(req, "month"), integer(req, "page"));
            case "/v1/group/signUpList":
                return signUpList(str(req, "deliverId"));
            case "/v1/group/userPickUp":
                return userPickUp(str(req, "userId"));
            case "/v1/group/pickUpList":
                return pickUpList(str(req, "userId"), integer(req, "type"), integer(req, "page"));
            case "/v1/group/confirmReceipt":
                return confirmReceipt(str(req, "userId"), str(req, "orderId"), str(req, "goodId"));
            case "/v1/group/editUserInfo":
                return editUserInfo(req);
            default:
                return null;
        }
    }

    // ---------------- home, config, profile ----------------

    private JsonObject userCenter() {
        JsonObject leader = data.getAsJsonObject("leader");
        JsonObject today = null;
        for (JsonObject deal : list("deals")) {
            if (deal.get("daysAgo").getAsInt() == 0) {
                today = deal;
            }
        }
        JsonObject dataCenter = new JsonObject();
        dataCenter.addProperty("totalCommissionMoney", commissionSum(0, null));
        dataCenter.addProperty("dayCommissionMoney", today == null ? 0 : today.get("commission").getAsDouble());
        dataCenter.addProperty("settleCommissionMoney", commissionSum(3, null));
        dataCenter.addProperty("dayOrderNum", today == null ? 0 : today.get("dealNum").getAsInt());
        dataCenter.addProperty("dayDealMoney", today == null ? 0 : today.get("dealMoney").getAsDouble());
        int receiving = 0;
        for (JsonObject delivery : list("deliveries")) {
            if (!delivery.get("received").getAsBoolean()) {
                receiving++;
            }
        }
        JsonObject unRead = new JsonObject();
        unRead.addProperty("receivingNum", receiving);
        unRead.addProperty("pickingUpNum", waitingCustomers(null).size());
        JsonObject body = new JsonObject();
        body.add("dataCenter", dataCenter);
        body.add("unRead", unRead);
        for (String key : new String[]{"address", "avart", "name", "online"}) {
            body.add(key, leader.get(key));
        }
        return body;
    }

    private JsonObject myCommission() {
        JsonObject body = new JsonObject();
        body.addProperty("totalCommission", commissionSum(0, null));
        body.addProperty("settleCommission", commissionSum(3, null));
        body.addProperty("lastMonthCommission", commissionSum(0, startAt.minusMonths(1).toLocalDate().toString().substring(0, 7)));
        return body;
    }

    private JsonObject editUserInfo(JsonObject req) {
        JsonObject leader = data.getAsJsonObject("leader");
        for (String key : new String[]{"name", "gender", "bornDate", "professionId", "idCard"}) {
            if (req.has(key) && !req.get(key).isJsonNull()) {
                leader.add(key, req.get(key));
            }
        }
        return new JsonObject();
    }

    // ---------------- group orders, commissions, settlements, deals ----------------

    private JsonObject orderList(int state, int page) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : list("groupOrders")) {
            if (state == 0 || order.get("orderStatus").getAsInt() == state) {
                orders.add(orderModel(order, order.get("orderStatus").getAsInt(), millis(order)));
            }
        }
        return page(newestFirst(orders, "createTime"), "orderList", page);
    }

    private JsonObject groupOrderDetail(String orderId) {
        JsonArray goodList = new JsonArray();
        for (JsonElement goodId : findOrder(orderId).getAsJsonArray("goodList")) {
            JsonObject good = goodInfo(goodId.getAsString());
            good.addProperty("joinNum", buyers(good.get("goodId").getAsString()).size());
            good.addProperty("saleNum", saleNum(good.get("goodId").getAsString()));
            goodList.add(good);
        }
        JsonObject body = new JsonObject();
        body.add("goodList", goodList);
        return body;
    }

    private JsonObject goodDealRecord(String goodId, int type, int page) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : list("goodRecords")) {
            if (record.get("goodId").getAsString().equals(goodId) && (type == 0 || record.get("type").getAsInt() == type)) {
                JsonObject customer = findCustomer(record.get("customerId").getAsString());
                JsonObject item = new JsonObject();
                item.add("type", record.get("type"));
                item.add("name", customer.get("name"));
                item.add("num", record.get("num"));
                item.addProperty("createTime", millis(record));
                item.add("avart", customer.get("avart"));
                records.add(item);
            }
        }
        return page(newestFirst(records, "createTime"), "recordList", page);
    }

    /** The records in a state (0 = all) and month; monthMoney is the month's commission whatever the tab (invalid ones left out). */
    private JsonObject commissionRecordList(int state, String month, int page) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject commission : list("commissions")) {
            if ((state == 0 || commission.get("state").getAsInt() == state) && inMonth(commission, month)) {
                JsonObject order = findOrder(commission.get("orderId").getAsString());
                records.add(orderModel(order, commission.get("state").getAsInt(), millis(commission)));
            }
        }
        JsonObject body = page(newestFirst(records, "createTime"), "recordList", page);
        body.addProperty("monthMoney", commissionSum(0, month));
        return body;
    }

    /** The leader's settlements (another userId has none) in the month. */
    private JsonObject settleRecordList(String userId, String month, int page) {
        List<JsonObject> records = new ArrayList<>();
        double monthMoney = 0;
        boolean leader = data.getAsJsonObject("leader").get("userId").getAsString().equals(userId);
        for (JsonObject settlement : list("settlements")) {
            if (leader && inMonth(settlement, month)) {
                JsonObject record = settleModel(settlement);
                records.add(record);
                monthMoney += record.get("settleMoney").getAsDouble();
            }
        }
        JsonObject body = page(newestFirst(records, "settleTime"), "recordList", page);
        body.addProperty("monthMoney", round(monthMoney));
        return body;
    }

    private JsonObject settleRecordDetail(String settleId) {
        for (JsonObject settlement : list("settlements")) {
            if (settlement.get("settleId").getAsString().equals(settleId)) {
                JsonObject order = findOrder(settlement.get("orderId").getAsString());
                JsonObject body = new JsonObject();
                body.add("orderData", orderModel(order, order.get("orderStatus").getAsInt(), millis(order)));
                body.add("recordData", settleModel(settlement));
                return body;
            }
        }
        throw new Failure("结算记录不存在");
    }

    private JsonObject dealRecord(String start, String end) {
        List<JsonObject> deals = new ArrayList<>();
        for (JsonObject deal : list("deals")) {
            String day = date(deal);
            if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                deals.add(deal);
            }
        }
        deals.sort(Comparator.comparing(this::date).reversed());
        JsonArray rows = new JsonArray();
        double commission = 0;
        double money = 0;
        int num = 0;
        for (JsonObject deal : deals) {
            JsonObject row = new JsonObject();
            row.addProperty("time", date(deal));
            row.add("dealNum", deal.get("dealNum"));
            row.add("dealMoney", deal.get("dealMoney"));
            row.add("commission", deal.get("commission"));
            rows.add(row);
            num += deal.get("dealNum").getAsInt();
            money += deal.get("dealMoney").getAsDouble();
            commission += deal.get("commission").getAsDouble();
        }
        JsonObject body = new JsonObject();
        body.add("deals", rows);
        body.addProperty("preCommission", round(commission));
        body.addProperty("validOrderNum", num);
        body.addProperty("validDealMoney", round(money));
        return body;
    }

    /** A group order as GroupAllOrderModel, with the given status and time. */
    private JsonObject orderModel(JsonObject order, int status, long time) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"orderId", "orderTitle", "orderName", "orderSpect", "orderDesc", "orderCover", "orderMoney", "orderCommission"}) {
            model.add(key, order.get(key));
        }
        Set<String> joined = new HashSet<>();
        int goodNum = 0;
        for (JsonElement goodId : order.getAsJsonArray("goodList")) {
            joined.addAll(buyers(goodId.getAsString()));
            goodNum += saleNum(goodId.getAsString());
        }
        model.addProperty("createTime", time);
        model.addProperty("orderStatus", status);
        model.addProperty("joinNum", joined.size());
        model.addProperty("orderGoodNum", goodNum);
        return model;
    }

    private JsonObject settleModel(JsonObject settlement) {
        JsonObject order = orderModel(findOrder(settlement.get("orderId").getAsString()), 3, 0);
        JsonObject model = new JsonObject();
        model.add("settleId", settlement.get("settleId"));
        model.add("settleMoney", order.get("orderCommission"));
        model.addProperty("settleTime", millis(settlement));
        model.add("wxOrderId", settlement.get("wxOrderId"));
        model.add("settleNum", order.get("orderGoodNum"));
        return model;
    }

    /** Commission of the records in a state (0 = every state but invalid) and month (null = any). */
    private double commissionSum(int state, String month) {
        double sum = 0;
        for (JsonObject commission : list("commissions")) {
            int s = commission.get("state").getAsInt();
            if ((state == 0 ? s != 4 : s == state) && inMonth(commission, month)) {
                sum += findOrder(commission.get("orderId").getAsString()).get("orderCommission").getAsDouble();
            }
        }
        return round(sum);
    }

    private Set<String> buyers(String goodId) {
        Set<String> buyers = new HashSet<>();
        for (JsonObject record : list("goodRecords")) {
            if (record.get("goodId").getAsString().equals(goodId) && record.get("type").getAsInt() == 1) {
                buyers.add(record.get("customerId").getAsString());
            }
        }
        return buyers;
    }

    /** Bought minus refunded. */
    private int saleNum(String goodId) {
        int num = 0;
        for (JsonObject record : list("goodRecords")) {
            if (record.get("goodId").getAsString().equals(goodId)) {
                num += (record.get("type").getAsInt() == 1 ? 1 : -1) * record.get("num").getAsInt();
            }
        }
        return num;
    }

    // ---------------- deliveries ----------------

    private JsonObject deliveryList(int page) {
        List<JsonObject> deliveries = new ArrayList<>();
        for (JsonObject delivery : list("deliveries")) {
            if (!delivery.get("received").getAsBoolean()) {
                JsonObject model = new JsonObject();
                for (String key : new String[]{"orderId", "driverName", "driverTelPhone", "carNum"}) {
                    model.add(key, delivery.get(key));
                }
                model.addProperty("deliveryTime", millis(delivery));
                deliveries.add(model);
            }
        }
        return page(newestFirst(deliveries, "deliveryTime"), "orderList", page);
    }

    /** The goods the customers signed up for in a delivery, one row per good with the total count. */
    private JsonObject signUpList(String deliverId) {
        findDelivery(deliverId);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject good : customerGoods()) {
            if (good.get("deliverId").getAsString().equals(deliverId)) {
                String goodId = good.get("goodId").getAsString();
                if (!rows.containsKey(goodId)) {
                    JsonObject info = goodInfo(goodId);
                    info.remove("goodCover");
                    info.addProperty("num", 0);
                    rows.put(goodId, info);
                }
                JsonObject row = rows.get(goodId);
                row.addProperty("num", row.get("num").getAsInt() + good.get("goodNum").getAsInt());
            }
        }
        JsonArray goodList = new JsonArray();
        for (JsonObject row : rows.values()) {
            goodList.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("goodList", goodList);
        return body;
    }

    /** Marks the delivery received; its goods on the way become ready to pick up. */
    private JsonObject confirmDelivery(String deliverId, JsonArray skuList) {
        JsonObject delivery = findDelivery(deliverId);
        if (delivery.get("received").getAsBoolean()) {
            throw new Failure("该配送单已确认收货");
        }
        delivery.addProperty("received", true);
        delivery.add("receivedSku", skuList == null ? new JsonArray() : skuList);
        for (JsonObject good : customerGoods()) {
            if (good.get("deliverId").getAsString().equals(deliverId) && good.get("status").getAsInt() == 2) {
                good.addProperty("status", 1);
            }
        }
        return new JsonObject();
    }

    // ---------------- customers and pick-up ----------------

    private JsonObject searchUser(String keyWord) {
        for (JsonObject customer : list("customers")) {
            if (customer.get("userId").getAsString().equals(keyWord) || customer.get("phone").getAsString().equals(keyWord)) {
                JsonObject user = new JsonObject();
                for (String key : new String[]{"userId", "name", "avart", "phone"}) {
                    user.add(key, customer.get(key));
                }
                return user;
            }
        }
        throw new Failure("未找到该用户");
    }

    /** Customers with goods ready to pick up, optionally those whose name or phone holds the keyword. */
    private List<JsonObject> waitingCustomers(String keyWord) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject customer : list("customers")) {
            int orderNum = 0;
            for (JsonElement order : customer.getAsJsonArray("orders")) {
                if (!goodsInState(order.getAsJsonObject(), 1).isEmpty()) {
                    orderNum++;
                }
            }
            boolean match = keyWord == null || customer.get("name").getAsString().contains(keyWord)
                    || customer.get("phone").getAsString().contains(keyWord);
            if (orderNum > 0 && match) {
                JsonObject user = new JsonObject();
                user.addProperty("orderNum", orderNum);
                for (String key : new String[]{"userId", "name", "avart", "phone"}) {
                    user.add(key, customer.get(key));
                }
                users.add(user);
            }
        }
        return users;
    }

    private JsonObject waitingUsers(String keyWord, int page) {
        return page(waitingCustomers(keyWord), "userList", page);
    }

    /** A customer's orders with goods ready (type 1) or still on the way (type 2). */
    private JsonObject pickUpList(String userId, int type, int page) {
        JsonObject customer = findCustomer(userId);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : customer.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            JsonArray goodList = new JsonArray();
            for (JsonObject good : goodsInState(order, type)) {
                JsonObject model = goodInfo(good.get("goodId").getAsString());
                model.add("orderId", order.get("orderId"));
                model.add("status", good.get("status"));
                model.add("goodNum", good.get("goodNum"));
                goodList.add(model);
            }
            if (goodList.size() > 0) {
                JsonObject model = new JsonObject();
                model.addProperty("createTime", millis(order));
                model.add("goodList", goodList);
                orders.add(model);
            }
        }
        JsonObject body = page(newestFirst(orders, "createTime"), "orderList", page);
        body.addProperty("isAllConfirm", allConfirmed(customer));
        return body;
    }

    private JsonObject confirmReceipt(String userId, String orderId, String goodId) {
        JsonObject customer = findCustomer(userId);
        for (JsonElement order : customer.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                for (JsonObject good : goodsInState(order.getAsJsonObject(), 1)) {
                    if (good.get("goodId").getAsString().equals(goodId)) {
                        good.addProperty("status", 3);
                        JsonObject body = new JsonObject();
                        body.addProperty("isAllConfirm", allConfirmed(customer));
                        return body;
                    }
                }
            }
        }
        throw new Failure("没有可确认收货的该商品");
    }

    /** Picks up every good of the customer that is ready. */
    private JsonObject userPickUp(String userId) {
        JsonObject customer = findCustomer(userId);
        if (allConfirmed(customer)) {
            throw new Failure("该用户没有可提货的商品");
        }
        for (JsonElement order : customer.getAsJsonArray("orders")) {
            for (JsonObject good : goodsInState(order.getAsJsonObject(), 1)) {
                good.addProperty("status", 3);
            }
        }
        return new JsonObject();
    }

    private boolean allConfirmed(JsonObject customer) {
        for (JsonElement order : customer.getAsJsonArray("orders")) {
            if (!goodsInState(order.getAsJsonObject(), 1).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonObject> goodsInState(JsonObject order, int status) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement good : order.getAsJsonArray("goodList")) {
            if (good.getAsJsonObject().get("status").getAsInt() == status) {
                goods.add(good.getAsJsonObject());
            }
        }
        return goods;
    }

    private List<JsonObject> customerGoods() {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject customer : list("customers")) {
            for (JsonElement order : customer.getAsJsonArray("orders")) {
                for (JsonElement good : order.getAsJsonObject().getAsJsonArray("goodList")) {
                    goods.add(good.getAsJsonObject());
                }
            }
        }
        return goods;
    }

    // ---------------- look-ups and helpers ----------------

    private List<JsonObject> list(String key) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(key)) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    private JsonObject find(String key, String idKey, String id, String missing) {
        for (JsonObject item : list(key)) {
            if (item.get(idKey).getAsString().equals(id)) {
                return item;
            }
        }
        throw new Failure(missing);
    }

    private JsonObject findOrder(String orderId) {
        return find("groupOrders", "orderId", orderId, "订单不存在");
    }

    private JsonObject findCustomer(String userId) {
        return find("customers", "userId", userId, "用户不存在");
    }

    private JsonObject findDelivery(String deliverId) {
        return find("deliveries", "orderId", deliverId, "配送单不存在");
    }

    /** A copy of the catalogue entry of a good. */
    private JsonObject goodInfo(String goodId) {
        return find("goods", "goodId", goodId, "商品不存在").deepCopy();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items, String timeKey) {
        items.sort(Comparator.comparingLong((JsonObject item) -> item.get(timeKey).getAsLong()).reversed());
        return items;
    }

    /**
     * Items of one page with the "more" flag. Pages count from 0, as the screens count them. The
     * system property api.page.size, read on each call, can make the pages smaller.
     */
    private static JsonObject page(List<JsonObject> items, String listKey, int page) {
        int pageSize = Integer.getInteger("api.page.size", PAGE_SIZE);
        JsonArray array = new JsonArray();
        for (int i = page * pageSize; i < Math.min(items.size(), (page + 1) * pageSize); i++) {
            array.add(items.get(i));
        }
        JsonObject body = new JsonObject();
        body.add(listKey, array);
        body.addProperty("isMore", (page + 1) * pageSize < items.size());
        return body;
    }

    private LocalDateTime at(JsonObject item) {
        return startAt.minusDays(item.get("daysAgo").getAsInt());
    }

    private long millis(JsonObject item) {
        return at(item).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** yyyy-MM-dd */
    private String date(JsonObject item) {
        return at(item).toLocalDate().toString();
    }

    /** month is yyyy-MM; an empty month matches any. */
    private boolean inMonth(JsonObject item, String month) {
        return month == null || month.isEmpty() || date(item).startsWith(month);
    }

    private static String str(JsonObject req, String key) {
        JsonElement value = req.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int integer(JsonObject req, String key) {
        JsonElement value = req.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
