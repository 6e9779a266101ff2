/*
 * Names the ad event record AdImpression for model code.
 */
package model

typealias AdImpression = app.events.AdEvent
