package app.syvinor;

import androidx.lifecycle.MutableLiveData;

import com.lorsara.util.pelvato.model.StatusCode;

import java.util.Date;

import pelvato.api.FalconApi;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import yl.c0_2;

/**
 * Asks the server to run mesh auto-pairing for one category. On success it records the device's
 * current time as that category's last pairing time.
 */
@bj.e_2(c = "com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingViewModel$doMeshAutoPairings$1", f = "SyviNorSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class MeshAutoPairingTask extends bj.i_2 implements hj.p_2 {
    public final SyviNorSettingViewModel viewModel;
    public final EzmUtils.CategoryType categoryType;

    // `scope` is unused. A fresh task is built and its body runs at once; the call returns only
    // after it finishes.
    @Override
    public Object invoke(Object value, Object obj2) {
        c0_2 scope = (c0_2) value;
        zi.d_2 continuation = (zi.d_2) obj2;
        MeshAutoPairingTask task = new MeshAutoPairingTask(viewModel, categoryType, continuation);
        vi.p_2 unit = vi.p_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        aj.a_2 state = aj.a_2.COROUTINE_SUSPENDED;
        dm.d_2.z0(obj);
        // Loading is set before the request, and every path below sets it back to false.
        viewModel.loading.k(true);
        try {
            StatusCode statusCode;
            FalconApi client = EzmUtils.getEzmClient();
            SyviNorSettingViewModel radioSettingViewModel = viewModel;
            com.google.gson.i_2 autoPairings = client.listAutoPairings(radioSettingViewModel.orgId, radioSettingViewModel.hvId, radioSettingViewModel.networkId, categoryType.getTag());
            vi.p_2 result = null;
            // A null response or an unparseable status leaves `result` null. The exception thrown
            // below then posts "Unknown" as the error.
            if (!(autoPairings == null || (statusCode = EzmGsonUtils.parseJsonResult(StatusCode.class, autoPairings)) == null)) {
                EzmUtils.CategoryType categoryType = this.categoryType;
                SyviNorSettingViewModel radioSettingViewModel2 = this.viewModel;
                Integer num = statusCode.code;
                // Any code other than 200, including a missing code, counts as failure, and the
                // server's detailed message is shown.
                if (num == null || num.intValue() != 200) {
                    radioSettingViewModel2.errorMessage.k(statusCode.detailed_message);
                    radioSettingViewModel2.loading.k(false);
                } else {
                    MutableLiveData<Long> pairingTime;
                    // Any category other than Indoor updates the outdoor time. The stored value is
                    // the device clock in epoch milliseconds, not a server time.
                    if (categoryType == EzmUtils.CategoryType.Indoor) {
                        pairingTime = radioSettingViewModel2.indoorLastPairingTime;
                        pairingTime.k(new Long(new Date().getTime()));
                    } else {
                        pairingTime = radioSettingViewModel2.outdoorLastPairingTime;
                        pairingTime.k(Long.valueOf(new Date().getTime()));
                    }
                    radioSettingViewModel2.loading.k(false);
                }
                result = vi.p_2.a;
            }
            if (result == null) {
                throw new Exception("Unknown");
            }
        } catch (Exception e2) {
            // getMessage() may be null, and null is posted as is.
            viewModel.errorMessage.k(e2.getMessage());
            viewModel.loading.k(false);
        }
        return vi.p_2.a;
    }

    public MeshAutoPairingTask(SyviNorSettingViewModel radioSettingViewModel, EzmUtils.CategoryType categoryType, zi.d_2<? super MeshAutoPairingTask> continuation) {
        super(2, (zi.d_2) continuation);
        this.viewModel = radioSettingViewModel;
        this.categoryType = categoryType;
    }

    @Override
    public final zi.d_2<vi.p_2> create(Object obj, zi.d_2<?> continuation) {
        return (zi.d_2<vi.p_2>) (zi.d_2) new MeshAutoPairingTask(viewModel, categoryType, (zi.d_2) continuation);
    }
}
