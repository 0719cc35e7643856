$uri.fog$$uri.close$ kostet 5$
