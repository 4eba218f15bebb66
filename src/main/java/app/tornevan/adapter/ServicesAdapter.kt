/*
 * Turns a fixed list of Service objects into rows and forwards each row's copy and edit taps to
 * the two callbacks set on the adapter.
 */
package app.tornevan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.Service
import ecosystem54.platform.clientV3.R

/**
 * Binds the attached services to rows with their name, domain and the copy and edit actions.
 */
class ServicesAdapter(private val services: List<Service>) : RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder>() {

    /**
     * Defaults to doing nothing, so taps made before a callback is assigned are ignored.
     */
    var onCopyClick: (Service) -> Unit = {}

    var onEditClick: (Service) -> Unit = {}

    override fun getItemCount() = services.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ServiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_service, parent, false))

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = services[position]
        // Views are looked up on each bind because the holder keeps no references to them.
        holder.itemView.findViewById<TextView>(R.id.serviceName).text = service.name
        holder.itemView.findViewById<TextView>(R.id.serviceDomain).text = service.domain
        // Listeners are set again on every bind, so a recycled row reports the service it now
        // shows, not an earlier one.
        holder.itemView.findViewById<View>(R.id.copyButton).setOnClickListener { onCopyClick(service) }
        holder.itemView.findViewById<View>(R.id.editButton).setOnClickListener { onEditClick(service) }
    }

    class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
