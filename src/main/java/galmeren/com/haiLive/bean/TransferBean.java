package galmeren.com.haiLive.bean;

/**
 * Base of the request bodies in bizz; PackingBizz serializes any subclass to JSON. The name given
 * by the subclasses' named constructors stays on this side and is not sent.
 */
public class TransferBean {

    private String name;

    public TransferBean() {
    }

    public TransferBean(String name) {
        this.name = name;
    }
}
