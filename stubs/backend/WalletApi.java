/*
 * Stand-in for the app's backend: wallet, recharge orders (billing answers unpaid: an order is
 * created, its query stays unpaid), bean exchange, withdrawal, Alipay binding, agent transfers,
 * private-message charging and the coin and bean details.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.Store.Order;
import backend.Store.User;

import static backend.BackendServer.fail;
import static backend.BackendServer.o;

/**
 * Maps request paths to handlers on the BackendServer passed to register. Handlers read the caller
 * with r.me() and the shared store r.s, and either return a value or throw what fail builds from a
 * message. Handlers that move coins or beans change the User fields directly, then call r.s.touch
 * on each changed user and r.s.entry to log the change; details lists the caller's logged entries,
 * newest first. order builds an Order from the type and rechargeType fields and prices it from
 * RECHARGE, VIP_PRICE or the prop store. It then files the Order in r.s.orders under outTradeNo,
 * where pay/order/query and app/vip/getMoney look it up.
 */
final class WalletApi {
    /** Recharge types: id, yuan, coins. */
    static final int[][] RECHARGE = {{1, 6, 60000}, {2, 30, 300000}, {3, 98, 980000}, {4, 298, 2980000}, {5, 648, 6480000}};
    /** VIP price in yuan by level 1..6 (1 and 2 for good, the others a month). */
    static final int[] VIP_PRICE = {0, 100, 300, 10000, 30000, 70000, 100000};
    /** Exchange presets: beans and coins in units of 10000. */
    static final int[][] EXCHANGE = {{1, 1, 1}, {2, 5, 5}, {3, 10, 10}, {4, 50, 50}, {5, 100, 100}, {6, 500, 500}};
    /** One private message to a user who charges. */
    static final long MSG_PRICE = 1000;

    private WalletApi() {
    }

    static void register(BackendServer srv) {
        srv.on("wallet/getWallet", r -> r.s.wallet(r.me()));
        srv.on("wallet/getWalletExt", r -> r.s.wallet(r.me()));
        srv.on("wallet/getSimpleWallet", r -> o("currencyTotal", r.me().currency, "beanTotal", r.me().bean));
        srv.on("pay/rechargeType", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (int[] t : RECHARGE)
                list.add(o("id", String.valueOf(t[0]), "money", String.valueOf(t[1]), "currency", String.valueOf(t[2]),
                        "eventStr", "", "eventId", "0", "selector", false));
            return list;
        });
        srv.on("pay/ali/orderCreate", r -> {
            Order order = order(r);
            return o("outTradeNo", order.outTradeNo, "body", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no="
                    + order.outTradeNo + "&total_amount=" + order.rmb + ".00&subject=" + subject(order));
        });
        srv.on("pay/wechat/orderCreate", r -> {
            Order order = order(r);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // The sign is the hex of Java's String.hashCode over the trade number and nonce, and
            // appid and partnerid are empty. WeChat Pay instead signs app payments with an MD5 or
            // HMAC-SHA256 digest of the sorted parameters and the merchant key.
            return o("outTradeNo", order.outTradeNo, "wxMap", o("appid", "", "partnerid", "", "prepayid", "wx" + order.outTradeNo,
                    "noncestr", nonce, "timestamp", String.valueOf(order.time / 1000),
                    "sign", Integer.toHexString((order.outTradeNo + nonce).hashCode()), "orderId", String.valueOf(order.outTradeNo)));
        });
        srv.on("pay/order/query", r -> {
            Order order = r.s.orders.get(r.lng("outTradeNo"));
            if (order == null || order.userId != r.me().id) throw fail("订单不存在");
            if (!order.paid) throw fail("订单未支付");
            return r.s.wallet(r.me());
        });
        srv.on("app/vip/getMoney", r -> {
            long from = Store.dayStart(LocalDate.now().withDayOfMonth(1)), sum = 0;
            for (Order order : r.s.orders.values())
                if (order.paid && order.userId == r.me().id && order.time >= from) sum += order.rmb;
            return sum;
        });
        srv.on("wallet/exchangeTypes", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (int[] t : EXCHANGE)
                list.add(o("type", String.valueOf(t[0]), "originKey", String.valueOf(t[1]), "originValue", String.valueOf(t[2]),
                        "value", String.valueOf(t[2] * 10000L), "selected", false));
            return list;
        });
        srv.on("wallet/exchange", r -> {
            User me = r.me();
            long beans, coins;
            if (r.has("type")) {
                int[] t = null;
                for (int[] x : EXCHANGE) if (String.valueOf(x[0]).equals(r.str("type"))) t = x;
                if (t == null) throw fail("兑换类型不存在");
                beans = t[1] * 10000L;
                coins = t[2] * 10000L;
            } else {
                beans = coins = amount(r, "amount");
            }
            if (beans > me.bean) throw fail("余额不足");
            me.bean -= beans;
            me.currency += coins;
            r.s.touch(me);
            r.s.entry(me, false, -beans, "兑换哈币");
            r.s.entry(me, true, coins, "嗨豆兑换");
            return r.s.wallet(me);
        });
        srv.on("wallet/goMoney", r -> {
            User me = r.me();
            long yuan = amount(r, "amount");
            if (me.alipay.isEmpty()) throw fail("请先绑定支付宝账号");
            if (yuan * 10000 > me.bean) throw fail("余额不足");
            me.bean -= yuan * 10000;
            r.s.touch(me);
            r.s.entry(me, false, -yuan * 10000, "提现到支付宝");
            return r.s.wallet(me);
        });
        srv.on("wallet/bindAlipay", r -> {
            if (!r.has("alipay") || !r.has("alipayName")) throw fail("账号或者姓名不能为空");
            r.me().alipay = r.str("alipay");
            r.me().alipayName = r.str("alipayName");
            return true;
        });
        srv.on("app/isAgent", r -> r.me().agent);
        srv.on("wallet/getCurrencyDetailed", r -> r.page(details(r, true)));
        srv.on("wallet/getBeanDetailed", r -> r.page(details(r, false)));
        srv.on("wallet/currencyTransfer", r -> {
            User me = r.me();
            if (!me.agent) throw fail("您还不是代理");
            User to = r.s.byIdNumber(r.lng("targetIdNumber"));
            if (to == null) throw fail("用户不存在");
            if (to.id == me.id) throw fail("不能给自己转账");
            long amount = amount(r, "amount");
            if (amount > me.currency) throw fail("余额不足");
            me.currency -= amount;
            to.currency += amount;
            r.s.touch(me);
            r.s.touch(to);
            r.s.entry(me, true, -amount, "转账给" + to.nickName);
            r.s.entry(to, true, amount, me.nickName + "转入");
            return o("userId", me.id, "currencyTotal", me.currency, "beanTotal", me.bean, "currencyOutTotal", me.currencyOut,
                    "beanInTotal", me.beanIn, "version", me.walletVersion, "updateDate", me.walletUpdate);
        });
        srv.on("user/doIsFree", r -> r.me().isFree = !r.me().isFree);
        // private messages: free unless the receiver charges; a charged one moves 1000 coins
        srv.on("wallet/isMsgFree", r -> {
            User peer = r.s.need(r.lng("userId"));
            return peer.isFree || peer.id == r.me().id;
        });
        srv.on("msg/payMoneyMsg", r -> {
            User me = r.me(), to = r.s.need(r.lng("targetId"));
            if (r.lng("fromId") != me.id) throw fail("参数错误：fromId");
            long price = to.isFree || to.id == me.id ? 0 : MSG_PRICE;
            if (price > me.currency) throw fail("余额不足，每条消息" + MSG_PRICE + "哈币");
            if (price > 0) {
                me.currency -= price;
                me.currencyOut += price;
                to.bean += price / 2;
                to.beanIn += price / 2;
                r.s.touch(me);
                r.s.touch(to);
                r.s.entry(me, true, -price, "私信");
                r.s.entry(to, false, price / 2, "私信收入");
            }
            return o("amount", price, "currencyTotal", me.currency);
        });
    }

    /** The caller's coin or bean entries, newest first. */
    static List<JSONObject> details(BackendServer.Req r, boolean coins) {
        List<JSONObject> list = new ArrayList<>();
        for (Store.Entry e : r.s.entries)
            if (e.userId == r.me().id && e.coins == coins) list.add(0, r.s.detail(e));
        return list;
    }

    /** A positive whole amount from the body. */
    static long amount(BackendServer.Req r, String key) {
        long n;
        try {
            n = new BigDecimal(r.str(key)).longValue();
        } catch (NumberFormatException e) {
            throw fail("请输入正确的金额");
        }
        if (n <= 0) throw fail("请输入正确的金额");
        return n;
    }

    /** A new unpaid order for a recharge (type 1), a VIP level (2) or a mount (3). */
    static Order order(BackendServer.Req r) {
        User me = r.me();
        Order order = new Order();
        order.type = r.num("type");
        order.rechargeType = r.num("rechargeType");
        if (order.type == 1) {
            for (int[] t : RECHARGE)
                if (t[0] == order.rechargeType) {
                    order.rmb = t[1];
                    order.currency = t[2];
                }
            if (order.rmb == 0) throw fail("请选择充值金额");
        } else if (order.type == 2) {
            if (order.rechargeType < 1 || order.rechargeType > 6) throw fail("会员类型不存在");
            if (me.vipLevel >= order.rechargeType) throw fail("您已开通此级别会员");
            order.rmb = VIP_PRICE[order.rechargeType];
            order.camgirlId = r.lng("camgirlId");
        } else if (order.type == 3) {
            Store.Prop p = r.s.propStore.get(r.lng("propId"));
            if (p == null) throw fail("座驾不存在");
            order.propId = p.id;
            order.rmb = p.price;
        } else throw fail("订单类型错误");
        order.outTradeNo = System.currentTimeMillis() * 1000 + r.s.nextId() % 1000;
        order.userId = me.id;
        order.time = Store.now();
        r.s.orders.put(order.outTradeNo, order);
        return order;
    }

    static String subject(Order order) {
        return order.type == 1 ? order.currency + "哈币" : order.type == 2 ? "贵族会员" : "座驾";
    }
}
