/*
 * Builds a screen of three tappable rows from the fragment_interfaces layout. onCreateView
 * inflates the layout and looks up each required child by ID, failing at once if one is absent. It
 * then wraps the views in a PortCardBinding that lives only as long as the fragment's view.
 * onViewCreated reads that binding to attach a click listener to each row, so it depends on
 * onCreateView having run first, and onDestroyView drops the binding.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.PortCardBinding
import app.ssid.ClickDispatcher
import app.ssid.ClickListener
import app.ssid.DispatchClickListener
import bitmap.transcode.ViewFinder
import com.melberel.pelvato.R

class InterfacesFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!
     * and so depends on that window.
     */
    private var binding: PortCardBinding? = null
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view: View = inflater.inflate(R.layout.fragment_interfaces, container, false)
        // Each lookup below turns a null result into a NullPointerException whose message carries
        // the full resource name, so a layout without one of these IDs fails at inflation rather
        // than on a later click.
        val clLan: ConstraintLayout = ViewFinder.findChildViewById(view, R.id.cl_lan)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cl_lan)))
        val clStaticRoute: ConstraintLayout = ViewFinder.findChildViewById(
            view,
            R.id.cl_static_route
        ) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    R.id.cl_static_route
                )
            )
        )
        val clWan: ConstraintLayout = ViewFinder.findChildViewById(view, R.id.cl_wan) ?: throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(
                R.id.cl_wan
            )
        ))
        val lan: TextView = ViewFinder.findChildViewById(view, R.id.lan) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
            R.id.lan)))
        val lanDetail: ImageView = ViewFinder.findChildViewById(view, R.id.lan_detail) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
            R.id.lan_detail)))
        val llAll: LinearLayout = ViewFinder.findChildViewById(view, R.id.ll_all) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
            R.id.ll_all)))
        val staticRoute: TextView = ViewFinder.findChildViewById(view, R.id.static_route) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
            R.id.static_route)))
        val staticRouteDetail: ImageView = ViewFinder.findChildViewById(view, R.id.static_route_detail) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
            R.id.static_route_detail)))
        val wan: TextView = ViewFinder.findChildViewById(view, R.id.wan) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
            R.id.wan)))
        val wanDetail: ImageView = ViewFinder.findChildViewById(view, R.id.wan_detail) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
            R.id.wan_detail)))
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout;
        // arguments are positional and several share a type, so a swapped pair would compile and
        // silently bind the wrong view.
        this.binding = PortCardBinding(
            view as ConstraintLayout,
            // thirdRow opens the LAN page and secondRow is the static route row, which has none.
            clStaticRoute,
            clLan,
            clWan,
            lan,
            lanDetail,
            llAll,
            staticRoute,
            staticRouteDetail,
            wan,
            wanDetail
        )
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to force-unwrap here because the framework calls onViewCreated only after
        // onCreateView has returned and assigned binding.
        val binding: PortCardBinding = this.binding!!
        // Each row gets a listener that holds this fragment plus a fixed integer; changing a
        // number changes what that listener is given, not which row it sits on.
        binding.thirdRow.setOnClickListener(ClickDispatcher(this, 18))

        binding.fourthRow.setOnClickListener(DispatchClickListener(this, 17));
        binding.secondRow.setOnClickListener(ClickListener(this, 23))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field releases the view tree while the fragment itself may outlive its
        // view, for example on the back stack.
        this.binding = null;
    }
}
