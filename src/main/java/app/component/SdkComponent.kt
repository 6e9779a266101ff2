package app.component

/** What an SdkInitializer creates for a context: the started SDK. */
interface SdkComponent
