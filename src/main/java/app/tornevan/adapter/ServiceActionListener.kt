/*
 * Callbacks that each get the Service whose row was tapped.
 */
package app.tornevan.adapter

import app.account.Service

/**
 * Actions of a service row.
 */
interface ServiceActionListener {

    fun copy(service: Service)

    fun edit(service: Service)
}
