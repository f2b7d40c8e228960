/*
 * Fills the app's page route table and starts the app. definePageRoutes appends one PageRoute per
 * path to __uniRoutes, pairing the path with the page class to build. Entries given true as a
 * third argument are the four home tabs. startApp fills the table, then creates GenApp with the
 * login path as its entry. main passes startApp to UniHost.run, which is what calls it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.framework.PageRoute
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.framework.createApp
import io.dcloud.uniapp.host.UniHost

/**
 * The app's start: every page of the program in the route table (tab pages marked), the entry page
 * and the app, mounted in the host.
 */
fun definePageRoutes() {
    // account
    __uniRoutes.push(PageRoute("pages/user/bind-email", GenPagesUserBindEmail::class))
    // Paths here have no leading slash, unlike the "/pages/..." URLs passed to navigation calls in
    // the page classes.
    __uniRoutes.push(PageRoute("pages/user/bind-phone", GenPagesUserBindPhone::class))
    // The boot page is reachable by this path, but startApp does not use it as the entry page.
    __uniRoutes.push(PageRoute("pages/user/boot", GenPagesUserBoot::class))
    __uniRoutes.push(PageRoute("pages/user/center", GenPagesUserCenter::class))
    __uniRoutes.push(PageRoute("pages/user/forgot-password", GenPagesUserForgotPassword::class))
    __uniRoutes.push(PageRoute("pages/user/login", GenPagesUserLogin::class))
    __uniRoutes.push(PageRoute("pages/user/profile", GenPagesUserProfile::class))
    __uniRoutes.push(PageRoute("pages/user/register", GenPagesUserRegister::class))

    // home tabs
    __uniRoutes.push(PageRoute("pages/main/index", GenPagesMainIndex::class, true))
    // Only index, category, cart and profile are built with true. messages is pushed without the
    // flag, so it is an ordinary page.
    __uniRoutes.push(PageRoute("pages/main/category", GenPagesMainCategory::class, true))
    __uniRoutes.push(PageRoute("pages/main/cart", GenPagesMainCart::class, true))
    __uniRoutes.push(PageRoute("pages/main/profile", GenPagesMainProfile::class, true))
    // The next push maps pages/auth/login to GenPagesUserLogin, the same class as
    // pages/user/login, so both paths show the same login page.
    __uniRoutes.push(PageRoute("pages/main/messages", GenPagesMainMessages::class))

    // shopping
    __uniRoutes.push(PageRoute("pages/auth/login", GenPagesUserLogin::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/checkout", GenPagesMallConsumerCheckout::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/payment", GenPagesMallConsumerPayment::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/payment-success", GenPagesMallConsumerPaymentSuccess::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/product-detail", GenPagesMallConsumerProductDetail::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/search", GenPagesMallConsumerSearch::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/shop-detail", GenPagesMallConsumerShopDetail::class))

    // orders, addresses
    __uniRoutes.push(PageRoute("pages/mall/consumer/address-edit", GenPagesMallConsumerAddressEdit::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/address-list", GenPagesMallConsumerAddressList::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/logistics", GenPagesMallConsumerLogistics::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/order-detail", GenPagesMallConsumerOrderDetail::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/orders", GenPagesMallConsumerOrders::class))

    // after-sales and reviews
    __uniRoutes.push(PageRoute("pages/mall/consumer/apply-refund", GenPagesMallConsumerApplyRefund::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/my-reviews", GenPagesMallConsumerMyReviews::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/product-reviews", GenPagesMallConsumerProductReviews::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/refund", GenPagesMallConsumerRefund::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/refund-review", GenPagesMallConsumerRefundReview::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/review", GenPagesMallConsumerReview::class))

    // money
    __uniRoutes.push(PageRoute("pages/mall/consumer/wallet", GenPagesMallConsumerWallet::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/withdraw", GenPagesMallConsumerWithdraw::class))
    // Nested folders such as balance/index and bank-cards/add are just longer path strings in the
    // same flat list.
    __uniRoutes.push(PageRoute("pages/mall/consumer/balance/index", GenPagesMallConsumerBalanceIndex::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/bank-cards/index", GenPagesMallConsumerBankCardsIndex::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/bank-cards/add", GenPagesMallConsumerBankCardsAdd::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/red-packets/index", GenPagesMallConsumerRedPacketsIndex::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/coupons", GenPagesMallConsumerCoupons::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/member/index", GenPagesMallConsumerMemberIndex::class))

    // points and sharing
    __uniRoutes.push(PageRoute("pages/mall/consumer/points/index", GenPagesMallConsumerPointsIndex::class))
    // Each points page gets its own entry. Nothing here groups the points or sharing paths beyond
    // their common prefix.
    __uniRoutes.push(PageRoute("pages/mall/consumer/points/signin", GenPagesMallConsumerPointsSignin::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/points/exchange", GenPagesMallConsumerPointsExchange::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/points/exchange-records", GenPagesMallConsumerPointsExchangeRecords::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/share/index", GenPagesMallConsumerShareIndex::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/share/detail", GenPagesMallConsumerShareDetail::class))

    // favourites, footprint, followed shops, chat, messages, settings
    __uniRoutes.push(PageRoute("pages/mall/consumer/favorites", GenPagesMallConsumerFavorites::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/footprint", GenPagesMallConsumerFootprint::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/subscription/followed-shops", GenPagesMallConsumerSubscriptionFollowedShops::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/chat", GenPagesMallConsumerChat::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/settings", GenPagesMallConsumerSettings::class))
    __uniRoutes.push(PageRoute("pages/mall/consumer/message-detail", GenPagesMallConsumerMessageDetail::class))
}

/** The entry page is the login page: GenApp's launch check leaves it showing when there is no session. */
fun startApp() {
    // Routes are pushed first, so "pages/user/login" is already in the table when createApp
    // receives it as the entry path.
    definePageRoutes()
    // The entry path matches the pages/user/login route pushed above, which maps to
    // GenPagesUserLogin.
    createApp(GenApp::class, UniAppConfig(), "pages/user/login")
}

fun main() {
    // main does not call startApp directly. It passes a function reference for UniHost.run to
    // invoke.
    UniHost.run(::startApp)
}
