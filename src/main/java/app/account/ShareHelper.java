package app.account;

public class ShareHelper {
}
