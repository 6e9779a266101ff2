/*
 * Empty class with no members or behavior.
 */
package app.gridspacing

class Placeholder
