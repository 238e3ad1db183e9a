package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BTBean;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 请求监听. Each request calls begin, sent, then success or failed, then finished.
 */
public interface RequestCallback {
    /**
     * Only success must be implemented; every other stage does nothing by default.
     */
    default void onRequestBegin(XNetTag tag) {
    }

    default void onRequestSent(XNetTag tag, HttpUriRequest request) {
    }

    void onRequestSuccess(XNetTag tag, String data, BTBean bean);

    default void onRequestFailed(XNetTag tag, Throwable cause) {
    }

    default void onRequestFinished(XNetTag tag) {
    }
}
