package app.ssid;

import my.util.EzmUtils;

// Posts the PelmeNix devices of the view model's profile and reports a failure through the view model.
@bj.e_2(c = "com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PelmeNixFragmentViewModel$pelmeNixPostApi$2", f = "PelmeNixFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class PelmeNixPostContinuation extends bj.i_2 implements hj.p_2 {
    public final PelmeNixViewModel viewModel;
    public final com.google.gson.f_2 body;

    @Override
    public Object invoke(Object o, Object o2) {
        // Each invoke builds a fresh continuation instead of reusing this one.
        return new PelmeNixPostContinuation(viewModel, body, (zi.d_2) o2).invokeSuspend(vi.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        aj.a_2 coroutineSuspended = aj.a_2.COROUTINE_SUSPENDED;
        dm.d_2.z0(obj);
        try {
            // The request runs synchronously inside this block. Only a failure touches the view
            // model: it logs the error and sets the toggle to false. On success the method returns
            // without any update.
            EzmUtils.getEzmClient().addPelmenixDevices(viewModel.orgId, viewModel.hvId, viewModel.networkId, viewModel.profileId, body).j();
        } catch (Exception exception) {
            exception.printStackTrace();
            viewModel.mutableToggleOne.k(false);
        }
        return vi.p_2.a;
    }

    public PelmeNixPostContinuation(PelmeNixViewModel viewModel, com.google.gson.f_2 json, zi.d_2<? super PelmeNixPostContinuation> completion) {
        super(2, (zi.d_2) completion);
        this.viewModel = viewModel;
        this.body = json;
    }

    @Override
    public final zi.d_2<vi.p_2> create(Object obj, zi.d_2<?> completion) {
        return (zi.d_2<vi.p_2>) (zi.d_2) new PelmeNixPostContinuation(viewModel, body, (zi.d_2) completion);
    }

}
