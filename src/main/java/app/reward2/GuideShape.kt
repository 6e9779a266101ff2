package app.reward2

/** The highlight shape the wallet dialog's guide puts around its targets. */
class GuideShape
