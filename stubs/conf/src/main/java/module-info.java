// Stand-in for the service host's conf module.
module conf {
	exports com.zoho.conf;
}
