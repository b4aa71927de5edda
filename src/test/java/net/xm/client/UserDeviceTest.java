/*
 * Exercises UserDevice's calls against the StubServer. Each test registers its own owner with
 * password "pw" and adds devices through add. Every later call passes the owner's id, name and
 * "pw" together, and the StubServer refuses with 4001 if the id is not that user's. Owner names
 * and device uuids differ from test to test, since the StubServer keeps everything for the whole
 * JVM.
 */
package net.xm.client;

import static org.junit.Assert.assertEquals;

import java.util.List;

import net.xm.client.bean.DeviceAddVo;
import net.xm.client.bean.device.DeviceBean;
import net.xm.client.bean.device.DeviceCodeBean;
import net.xm.client.bean.device.DeviceStatus;
import net.xm.client.bean.user.UserInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;

public class UserDeviceTest {
    private static UserDevice devices;

    @BeforeClass
    public static void startStub() throws Exception {
        StubSupport.start();
        devices = UserDevice.newInstance();
    }

    private static DeviceAddVo add(UserInfoBean owner, String uuid) throws Exception {
        // Every device gets login "admin" with password "devpw" and nickname uuid + "-nick". The
        // reply is returned whole so tests can check its code.
        return devices.addVo(uuid, "admin", "devpw", uuid + "-nick", owner.getId(), owner.getName(), "pw");
    }

    @Test
    public void addKeepsTheDeviceOnce() throws Exception {
        UserInfoBean owner = StubSupport.newUser("add-owner", "pw");
        DeviceAddVo vo = add(owner, "add-dev");
        assertEquals(2000, vo.getCode());
        assertEquals("add-dev-nick", vo.getData().getNickname());
        // addVo takes no type argument, and the type comes back as the empty string.
        assertEquals("", vo.getData().getType());
        // Adding the same uuid again for the same owner is refused with 4002 and leaves the first
        // entry.
        assertEquals(4002, add(owner, "add-dev").getCode());
    }

    @Test
    public void listGivesTheUsersDevices() throws Exception {
        UserInfoBean owner = StubSupport.newUser("list-owner", "pw");
        add(owner, "list-dev-1");
        add(owner, "list-dev-2");
        // listVo needs the owner's id along with the name and password.
        List<DeviceBean> list = devices.listVo(owner.getId(), "list-owner", "pw").getData().getList();
        assertEquals(2, list.size());
        // The StubServer keeps each user's devices in insertion order, so the second device added
        // is at index 1.
        assertEquals("list-dev-2", list.get(1).getUuid());
    }

    @Test
    public void listCodeGivesUuidsAndNicknames() throws Exception {
        UserInfoBean owner = StubSupport.newUser("code-owner", "pw");
        add(owner, "code-dev");
        // listCodeVo names the user by name and password only, with no id.
        List<DeviceCodeBean> list = devices.listCodeVo("code-owner", "pw").getData().getList();
        assertEquals(1, list.size());
        assertEquals("code-dev", list.get(0).getUuid());
        assertEquals("code-dev-nick", list.get(0).getNickname());
    }

    @Test
    public void rmRemovesTheDevice() throws Exception {
        UserInfoBean owner = StubSupport.newUser("rm-owner", "pw");
        add(owner, "rm-dev");
        assertEquals(2000, devices.rmVo("rm-dev", owner.getId(), "rm-owner", "pw").getCode());
        // After removal the list comes back empty, not missing, so size() can be read.
        assertEquals(0, devices.listVo(owner.getId(), "rm-owner", "pw").getData().getList().size());
    }

    @Test
    public void editChangesNicknameAndUsername() throws Exception {
        UserInfoBean owner = StubSupport.newUser("edit-owner", "pw");
        add(owner, "edit-dev");
        // The second argument is the device login and the third the nickname, as the two asserts
        // below show.
        DeviceBean edited = devices.editVo("edit-dev", "root", "renamed", owner.getId(), "edit-owner", "pw").getData();
        assertEquals("renamed", edited.getNickname());
        assertEquals("root", edited.getUsername());
    }

    @Test
    public void editPassNeedsTheOldDevicePassword() throws Exception {
        UserInfoBean owner = StubSupport.newUser("pass-owner", "pw");
        add(owner, "pass-dev");
        // A wrong old device password gives 4001, the same code the StubServer uses for a wrong
        // account login.
        assertEquals(4001, devices.editPassVo("pass-dev", "bad", "new", "new", owner.getId(), "pass-owner", "pw").getCode());
        assertEquals(2000, devices.editPassVo("pass-dev", "devpw", "new", "new", owner.getId(), "pass-owner", "pw").getCode());
        // listVo shows the stored device password, so the change is visible here.
        assertEquals("new", devices.listVo(owner.getId(), "pass-owner", "pw").getData().getList().get(0).getPassword());
    }

    @Test
    public void queryStatusTellsAddedDevicesApart() throws Exception {
        add(StubSupport.newUser("status-owner", "pw"), "status-dev");
        // The uuids go as one comma-separated string. Statuses come back in the asked order, one
        // per uuid.
        List<DeviceStatus> statuses = devices.queryStatusVo("status-dev,unknown-dev").getData();
        assertEquals("1", statuses.get(0).getStatus());
        assertEquals("unknown-dev", statuses.get(1).getUuid());
        // A uuid that no user holds is still echoed, with status "0" instead of "1".
        assertEquals("0", statuses.get(1).getStatus());
    }
}
