package app.account.wx;

/**
 * Declares no methods; WxAuthHelper only holds a reference.
 */
public interface WxAuthListener {
}
