package app.instance

/** What InstanceAccess's getInstance() extends; it reads nothing of it. */
class InstanceHolder
