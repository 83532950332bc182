package standin.gateway;

/**
 * Stand-in for the hosted-checkout payment gateway (a billing service that can't be had here; its
 * checkout screen is not in the app's code). Given the order the backend initialized, it answers
 * as the gateway does when nothing was paid: "Failure". It never answers paid.
 */
public final class HostedCheckout {
    public static final String UNPAID = "Failure";

    private HostedCheckout() {
    }

    public static String checkout(String tranUrl, String accessCode, String orderNumber) {
        return UNPAID;
    }
}
