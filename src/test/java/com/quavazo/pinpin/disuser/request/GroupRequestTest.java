/*
 * Runs the app's group request classes against ApiStandInServer, signed in as the user that
 * WelcomeViewModel.fillTestUser puts into UserSession. Each request delivers its result to a
 * Captured callback before the constructor returns, so value can be asserted right after. Several
 * tests chain requests: ids from one response feed the next request, and a later read confirms
 * that a write took effect. A failing request, as with an unknown token, reaches onResult with
 * null.
 */
package com.quavazo.pinpin.disuser.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.CommodityListModel;
import com.quavazo.pinpin.disuser.model.ConfigModel;
import com.quavazo.pinpin.disuser.model.DeliveryOrderListModel;
import com.quavazo.pinpin.disuser.model.DeliveryOrderModel;
import com.quavazo.pinpin.disuser.model.GroupAllOrderListModel;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.model.GroupMainModel;
import com.quavazo.pinpin.disuser.model.UserModel;
import com.quavazo.pinpin.disuser.model.UserWaitingModel;
import com.quavazo.pinpin.disuser.model.WaitingPickUpListModel;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The group requests against the API stand-in, signed in as WelcomeViewModel's test leader.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRequestTest {

    /**
     * JUnit creates a new test instance for every test, and with it a new rule and a new server.
     */
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private Application app;
    private String leaderId;

    /** Keeps what onResult was given; requests call it before their constructor returns. */
    private static class Captured<T> extends ResultCallback<T> {
        T value;

        @Override
        public void onResult(T result) {
            value = result;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Signs in the test user; the user's id is kept because most requests take it as the
        // leader id.
        new WelcomeViewModel(app).fillTestUser();
        leaderId = UserSession.getInstance().getUserModel().getUserId();
    }

    @Test
    public void configAndUserCenterFollowTheData() {
        Captured<ConfigModel> config = new Captured<>();
        new ConfigRequest(app, config);
        // The configuration must include at least one profession, because the profile edit below
        // uses the first one's id.
        assertFalse(config.value.getProfession().isEmpty());
        assertNotNull(config.value.getQaUrl());

        Captured<GroupMainModel> main = new Captured<>();
        new GroupMainRequest(app, main);
        assertEquals(UserSession.getInstance().getUserModel().getName(), main.value.getName());
        assertEquals(3, main.value.getUnRead().getReceivingNum());
        // The total commission must exceed the settled commission, so some commission is still
        // unsettled.
        assertTrue(main.value.getDataCenter().getTotalCommissionMoney() > main.value.getDataCenter().getSettleCommissionMoney());

        String professionId = config.value.getProfession().get(0).getTypeId();
        // Edits the profile with a new name and the first profession's id, discarding the
        // callback. The second GroupMainRequest reuses main and shows that the server now returns
        // the new name.
        new UserInfoEditRequest(app, "王小美", 2, "1990-01-02", professionId, "110101199001020022", leaderId, new Captured<Object>());
        new GroupMainRequest(app, main);
        assertEquals("王小美", main.value.getName());
    }

    @Test
    public void orderListFiltersByStateAndEndsOnItsLastPage() {
        Captured<GroupAllOrderListModel> first = new Captured<>();
        // After the leader id come the page, counted from 0, and the order state. Page 0 is full
        // at 10 orders and says there is more, while page 1 of state 3 is the last.
        new GroupOrderListRequest(app, leaderId, 0, 3, first);
        Captured<GroupAllOrderListModel> last = new Captured<>();
        new GroupOrderListRequest(app, leaderId, 1, 3, last);

        assertEquals(10, first.value.getOrderList().size());
        assertTrue(first.value.isMore());
        assertFalse(last.value.getOrderList().isEmpty());
        assertFalse(last.value.isMore());
        // Every order on that last page has the requested state, 3.
        for (GroupAllOrderModel order : last.value.getOrderList()) {
            assertEquals(3, order.getOrderStatus());
        }
    }

    @Test
    public void searchWithNoMatchGivesAnEmptyPage() {
        Captured<WaitingPickUpListModel> result = new Captured<>();
        // A query that matches nobody still yields a page, with an empty list and isMore false,
        // rather than null.
        new SearchPickUpUserRequest(app, leaderId, 0, "查无此人", result);

        assertTrue(result.value.getUserList().isEmpty());
        assertFalse(result.value.isMore());
    }

    @Test
    public void confirmingReceiptTakesTheDeliveryOffTheList() {
        Captured<DeliveryOrderListModel> before = new Captured<>();
        new DeliveryOrderListRequest(app, leaderId, 0, before);
        // Takes the first delivery and loads its goods, because confirming receipt needs both the
        // delivery id and its goods list.
        String deliverId = before.value.getOrderList().get(0).getOrderId();
        Captured<CommodityListModel> goods = new Captured<>();
        new SignUpListRequest(app, deliverId, goods);

        Captured<Object> confirm = new Captured<>();
        new ReceivingConfirmRequest(app, deliverId, goods.value.getGoodList(), confirm);
        // A successful confirmation yields a non-null result, even though the payload type is only
        // Object.
        assertNotNull(confirm.value);

        Captured<DeliveryOrderListModel> after = new Captured<>();
        new DeliveryOrderListRequest(app, leaderId, 0, after);
        // The list now has exactly one delivery fewer, and none of the remaining deliveries
        // carries the confirmed id.
        assertEquals(before.value.getOrderList().size() - 1, after.value.getOrderList().size());
        for (DeliveryOrderModel delivery : after.value.getOrderList()) {
            assertFalse(delivery.getOrderId().equals(deliverId));
        }
        // Confirming the same delivery a second time fails, and the same Captured is overwritten
        // with null, so a repeat confirmation is refused.
        new ReceivingConfirmRequest(app, deliverId, goods.value.getGoodList(), confirm);
        assertNull(confirm.value);
    }

    @Test
    public void pickingUpTakesTheCustomerOffTheWaitingList() {
        Captured<WaitingPickUpListModel> before = new Captured<>();
        new WaitingPickUpRequest(app, leaderId, 0, before);
        UserWaitingModel customer = before.value.getUserList().get(0);

        // Picks up the first waiting customer. The search by that customer's phone afterwards
        // finds nobody, which shows the pick-up removed them from the waiting list.
        new UserPickUpRequest(app, customer.getUserId(), leaderId, new Captured<Object>());

        Captured<WaitingPickUpListModel> after = new Captured<>();
        new SearchPickUpUserRequest(app, leaderId, 0, customer.getPhone(), after);
        assertTrue(after.value.getUserList().isEmpty());
    }

    @Test
    public void unknownTokenGivesTheCallbackNull() {
        UserModel stranger = new UserModel();
        stranger.setToken("not-a-session");
        // Replaces the session user with one whose token the server does not recognise.
        UserSession.getInstance().setUserModel(stranger);

        Captured<GroupMainModel> main = new Captured<>();
        // value is pre-filled, so a null afterwards can only come from the request and not from an
        // untouched field.
        main.value = new GroupMainModel();
        new GroupMainRequest(app, main);
        assertNull(main.value);
    }
}
